/*
 * Returns one time value for a given date from a bundled comma-separated asset, choosing the asset
 * and the matching rule from the "calculationKey" preference. Key "1" reads the file named by the
 * zone code and matches on date alone. Key "9" reads the file named by the Indonesian code and
 * matches on both date and city code. The caller's numeric str_code picks the column, and "00:00"
 * is returned when the date is absent.
 */
package com.caldano.prayertimes.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WaktuSolatFileMalaysia {
    String line2;
    String line1;
    String line0;
    String line_kamal;
    TextView text;
    BufferedReader reader;
    String namaFile;
    InputStream in;

    private Context mContext;

    public WaktuSolatFileMalaysia(Context context){
        this.mContext = context;
    }
    public String waktuSolat(String str_date, String str_code) {

        SharedPreferences SPA  = PreferenceManager.getDefaultSharedPreferences(mContext);
        String strKod = SPA.getString("downloadTypeZon", "NA");
        String strKodIndo = SPA.getString("downloadTypeIndo", "NA");
        String bukanJakim = SPA.getString("calculationKey", "1");
        String strKodIndoKota = SPA.getString("downloadTypeIndoKota", "NA");


        // str_code must parse as an integer, otherwise NumberFormatException is thrown. For
        // example "3" selects index 3, the fourth field, so a line with fields code, date, t1, t2
        // yields t2.
        int column = Integer.parseInt(str_code);


        // For any other key, namaFile is not assigned here and keeps the value left in the field
        // by an earlier call.
        if(bukanJakim.equals("1"))
            namaFile = strKod;
        else if (bukanJakim.equals("9"))
            namaFile = strKodIndo;


        Log.e("TUESDAY", "nak baca file WaktuSolatFileMalaysia " + namaFile);

        try {
            InputStream file = mContext.getAssets().open(namaFile + ".txt");
            reader = new BufferedReader(new InputStreamReader(file));
            // skip the header line
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {

                String[] linesFile = line.split(",");
                line0 = linesFile[0]; //Kod
                line1 = linesFile[1]; //Tarikh
                line2 = linesFile[column];


                if (bukanJakim.equals("1")) {
                    if (line1.equals(str_date)) {
                        line_kamal = line2;
                        break;
                    } else if (!line1.equals(str_date)) {
                        line_kamal = "00:00";
                    }
                } else if (bukanJakim.equals("9")) {
                    if (line1.equals(str_date) && line0.equals(strKodIndoKota)) {
                        line_kamal = line2;
                        break;
                    } else if (!line1.equals(str_date)) {
                        line_kamal = "00:00";
                    }
                }

            }
            reader.close();
        } catch (IOException e1) {

            // If the Indonesian file for code "ID023" is missing, calculationKey switches to "5"
            // for later calls and line_kamal is left unchanged for this call.
            if (bukanJakim.equals("9")) {

                if (strKodIndo.equals("ID023")){

                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                    settings.edit().putString("calculationKey", "5").commit();


                }else {
                    line_kamal = "00:00";
                }

            }else {
                line_kamal = "00:00";
            }

        }

        return line_kamal;
    }


}
