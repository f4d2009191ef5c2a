/*
 * Looks up the display name of the Indonesian city whose code is saved under
 * "downloadTypeIndoKota" by scanning the bundled asset LokasiIndonesia.txt. The header line is
 * skipped, each later line is split on commas into code and name, and the first row whose code
 * matches wins. When no row matches or the asset cannot be read, the method returns the value
 * line_kamal already held, which is null on a new instance.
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

public class LokasiIndoFile {
    String line2;
    String line1;
    String line0;
    String line_kamal;
    TextView text;
    BufferedReader reader;
    String namaFile;
    InputStream in;
    private Context mContext;

    public LokasiIndoFile(Context context){
        this.mContext = context;
    }
    public String lokasi() {

        SharedPreferences SPA  = PreferenceManager.getDefaultSharedPreferences(mContext);
        String strKodIndoKota = SPA.getString("downloadTypeIndoKota", "NA");


        try {
                InputStream file = mContext.getAssets().open("LokasiIndonesia.txt");
            reader = new BufferedReader(new InputStreamReader(file));
            // skip the header line
            String line = reader.readLine();
            // Each data line needs at least two comma-separated fields, or indexing [1] throws
            // ArrayIndexOutOfBoundsException.
            while ((line = reader.readLine()) != null) {
                String[] linesFile = line.split(",");
                line0 = linesFile[0]; //Kod
                line1 = linesFile[1]; //Nama lokasi
                  if (line0.equals(strKodIndoKota)) {
                    line_kamal = line1;

                    break;
                     }

            }
            reader.close();

        } catch (IOException ioe) {

        }


     return line_kamal;
    }
}
