/*
 * Runs in the background to check whether the server offers a newer build than the installed one,
 * and records the answer through KodDatabaseHandler. Each start reads the stored flag and launches
 * the Connect task only when that flag is "0". The task fetches JSON off the main thread, compares
 * the server's version number with this package's versionCode, and writes "1" or "0" back. Once
 * "1" is stored, later starts skip the network check. The fields json and success are written by
 * the task.
 */
package com.caldano.prayertimes.db;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.caldano.prayertimes.fragments.ConnectionDetector;
import com.caldano.prayertimes.others.ServerSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class versi_service extends Service {

    /**
     * getJSONFromUrl returns an empty object on a network or parse failure, so the task then takes
     * its JSONException path.
     */
    JSONParser2 jsonParser = new JSONParser2();
    JSONObject json;
    int success;
    ConnectionDetector cd;
    String value;
    Boolean isInternetPresent = false;

    private static final String url_product_detials = "http://203.0.113.9/addin/version_addin.php";

    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCT = "product";
    private static final String TAG_VERSI = "versi";



    @Override
    public void onCreate() {

        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null ;
    }



    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());
        String getData= db.getVersion();
        db.close();
        // Only a stored "0" triggers a check; any other stored value, such as "1", skips it.
        if(getData.equals("0"))
        {
         // value is never assigned, so null is passed, and doInBackground ignores its arguments.
         new Connect().execute(value);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private class Connect extends AsyncTask <String, String, JSONObject>{



        @Override
        protected JSONObject doInBackground(String... args) {

            String m_versi;
            int appVersion;


            json = jsonParser.getJSONFromUrl(ServerSetting.url(url_product_detials));

            try {

                // getInt throws JSONException when "success" is absent, as with the empty object
                // from a failed fetch, and the catch below then skips the version update.
                success = json.getInt(TAG_SUCCESS);

                    if (success == 1) {
                    JSONArray productObj = json
                            .getJSONArray(TAG_PRODUCT); // JSON Array

                    // get first product object from JSON Array
                    JSONObject product = productObj.getJSONObject(0);

                    m_versi = product.getString(TAG_VERSI);

                    appVersion = getVersion();

                    Log.e("VERSION", "versi dari SERVER service "+m_versi);
                        Log.e("VERSION", "versi dari K "+appVersion);

                        int serverVersion;

                        // An empty or null version string counts as 1; any other value must be an
                        // integer string for parseInt.
                        if(null==m_versi||m_versi.isEmpty())
                        {
                            serverVersion = 1;
                        }

                        else
                        {
                            serverVersion = Integer.parseInt(m_versi);
                        }

                        KodDatabaseHandler db = new KodDatabaseHandler(getApplicationContext());



                        // For example, a server version of 12 against an installed 11 stores "1".
                        // An equal or lower server version stores "0", so the next start checks
                        // again.
                        if(serverVersion > appVersion) {

                            db.updateVersion("1");  //update kalau true
                            Log.e("VERSION", "update versi = 1 ");
                        }else{

                            db.updateVersion("0");
                            Log.e("VERSION", "update versi = 0 ");
                        }

                        db.close();

                        Log.e("VERSION", "versi dari server " + m_versi);

                }
            } catch (JSONException e1) {
            }

            Log.d("SMACK", json.toString());
            return json;
        }

    }


    private int getVersion()
    {
        int versionCode = -1;
        try
        {

            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;

        }catch(PackageManager.NameNotFoundException e1)
        {

        }
        // Stays -1 if the package lookup fails, and any positive server version exceeds that.
        return versionCode;
    }





}
