/*
 * Maps the active network from ConnectivityManager to three codes, which getNetWorkInt and
 * checkNoNet build on. getOperator maps the SIM's operator code (MCC plus MNC) to a carrier
 * number, and a null context or a missing operator gives 0.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The network the device is on, and its carrier. */
public class NetStateUtils {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /** NETWORK_NONE (negative) without a connection, else NETWORK_MOBILE or NETWORK_WIFI. */
    public static int getNetWorkStates(Context context) {
        if (context == null) return NETWORK_NONE;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        // Every type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** As getNetWorkStates, for the analytics events: 0 none, 1 mobile, 2 Wi-Fi. */
    public static int getNetWorkInt(Context context) {
        // The shift by one gives the analytics codes: NETWORK_NONE (-1) becomes 0, mobile (0)
        // becomes 1 and Wi-Fi (1) becomes 2, so the three constants must keep their values.
        return getNetWorkStates(context) + 1;
    }

    /** True (and says so) without a connection. */
    public static boolean checkNoNet(Context context) {
        if (getNetWorkStates(context) != NETWORK_NONE) return false;
        T.showShort(context, "当前无网络，请检查网络");
        return true;
    }

    /** Carrier of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none. */
    public static int getOperator(Context context) {
        if (context == null) return 0;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return 0;
        if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007")) return 1;
        if (op.equals("46001") || op.equals("46006") || op.equals("46009")) return 2;
        if (op.equals("46003") || op.equals("46005") || op.equals("46011")) return 3;
        return 0;
    }
}
