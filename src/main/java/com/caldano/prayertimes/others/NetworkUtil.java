package com.caldano.prayertimes.others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity as the screens compare it: "1" on Wi-Fi, "2" on mobile data, "0" offline. The
 * callers compare with ==, so only these literals are returned.
 */
public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "0";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "1";
        }
        return "2";
    }
}
