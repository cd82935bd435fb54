package com.ng.foscam.Class;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ng.foscam.MyApp;

/**
 * Kind of network the app is on, read from MyApp's context: 12 Wi-Fi, 13 mobile data, 11 any
 * other connected network, 0 with none.
 */
public class NetWork {

    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 12;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 13;
        }
        return 11;
    }
}
