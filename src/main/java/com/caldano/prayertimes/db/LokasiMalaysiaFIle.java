/*
 * Looks up the area name for the zone code saved under "downloadTypeZon" by scanning the bundled
 * asset LokasiMalaysia.txt. The header line is skipped, each later line is split into code and
 * name, and the first row whose code matches wins. When nothing matches or reading fails, the
 * stack trace is printed and the method returns the value line_kamal already held, which is null
 * on a new instance.
 */
package com.caldano.prayertimes.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LokasiMalaysiaFIle {
    String line2;
    String line1;
    String line0;
    String line_kamal;
    TextView text;
    BufferedReader reader;
    String namaFile;
    InputStream in;

    private Context mContext;

    public LokasiMalaysiaFIle(Context context){
        this.mContext = context;
    }
    public String lokasi() {
        SharedPreferences SPA  = PreferenceManager.getDefaultSharedPreferences(mContext);
        String strKodZon = SPA.getString("downloadTypeZon", "NA");


        try {
            InputStream file = mContext.getAssets().open("LokasiMalaysia.txt");
            reader = new BufferedReader(new InputStreamReader(file));
            // skip the header line
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Splitting on colons rather than commas lets an area name contain commas. A name
                // that itself contains a colon keeps only the part before that colon.
                String[] linesFile = line.split(":");
                line0 = linesFile[0]; //Nama Kod
                line1 = linesFile[1]; //Nama Kawasan
                if (line0.equals(strKodZon)) {
                    line_kamal = line1;

                    break;
                }

            }
            reader.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();

        }

        return line_kamal;
    }


}
