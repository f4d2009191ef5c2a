/*
 * Maps a two-letter country code to a value stored under the "calculationKey" key of the default
 * shared preferences, which WaktuSolatFileMalaysia later reads to choose its data file and
 * matching rule. Each call overwrites the previous value. Matching is case-sensitive, so "pk"
 * falls to the default branch.
 */
package com.caldano.prayertimes.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class CountryCalculation {

    /**
     * Used only to reach the default shared preferences, and held for the object's lifetime.
     */
    private Context mContext;

    public CountryCalculation(Context context){
        this.mContext = context;
    }
    /**
     * Every branch writes exactly one value and commits it. For example "PK" stores "3", "US"
     * stores "4" and "SA" stores "6". A null code throws NullPointerException at the switch after
     * the log line but before anything is written.
     */
    public void CountryCode(String countryKod){
        Log.d("KIBLAT","Country Code " + countryKod);

        SharedPreferences mypref = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefsEditr = mypref.edit();
        switch(countryKod) {
            case "IN":
            case "PK":
            case "BD":
            case "AF":
            case "KW":
            case "IR":
                // commit() writes synchronously, so a read made right after this call already sees
                // the new value.
                prefsEditr.putString("calculationKey", "3");
                prefsEditr.commit();
                break;
            case "CA":
            case "US":
                prefsEditr.putString("calculationKey", "4");
                prefsEditr.commit();
                break;
            case "AL":
            case "AD":
            case "AO":
            case "AI":
            case "AQ":
            case "AG":
            case "AS":
            case "AR":
            case "AM":
            case "AW":
            case "AU":
            case "AT":
            case "AZ":
            case "BS":
            case "BH":
            case "BB":
            case "BY":
            case "BE":
            case "BZ":
            case "BJ":
            case "BM":
            case "BT":
            case "BO":
            case "BA":
            case "BW":
            case "BR":
            case "BG":
            case "BF":
            case "BI":
            case "KH":
            case "CM":
            case "CV":
            case "KY":
            case "CF":
            case "TD":
            case "CL":
            case "CN":
            case "CX":
            case "CC":
            case "CO":
            case "KM":
            case "CK":
            case "CR":
            case "HR":
            case "CU":
            case "CY":
            case "CZ":
            case "CG":
            case "CD":
            case "DK":
            case "DJ":
            case "DM":
                // This listed group stores the same value as the default branch, so removing a
                // code from it does not change the stored result.
                prefsEditr.putString("calculationKey", "5");
                prefsEditr.commit();
                break;
            case "SA":
                prefsEditr.putString("calculationKey", "6");
                prefsEditr.commit();
                break;
            case "MY":
            case "SG":
            case "ID":
            case "BN":
            case "JO":
            case "IQ":
            case "SY":
            case "LB":
            case "DZ":
                prefsEditr.putString("calculationKey", "7");
                prefsEditr.commit();
                break;
            // Any code not listed above, including an empty string, also stores "5".
            default:
                prefsEditr.putString("calculationKey", "5");
                prefsEditr.commit();
                break;

        }
}}
