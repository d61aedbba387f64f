/*
 * Answers connectivity questions from the single active network that ConnectivityManager reports.
 * Each check requires that network to exist and be connected, then classifies its type and subtype
 * with the static classifier methods below.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public abstract class NetworkUtils {

    /**
     * The result is null when there is no active network, and each caller treats that as not
     * connected.
     */
    public static NetworkInfo getActiveNetworkInfo2(final Context context) {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(final Context context) {
        final NetworkInfo activeNetwork = getActiveNetworkInfo2(context);
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isFastConnection(final Context context) {
        final NetworkInfo activeNetwork = getActiveNetworkInfo2(context);
        return activeNetwork != null && activeNetwork.isConnected() && isFastNetworkType(activeNetwork.getType(), activeNetwork.getSubtype());
    }

    public static boolean isWifiConnected(final Context context) {
        final NetworkInfo activeNetwork = getActiveNetworkInfo2(context);
        return activeNetwork != null && activeNetwork.isConnected() && isWifiType(activeNetwork.getType(), activeNetwork.getSubtype());
    }

    public static boolean isWifiOrLteConnected(final Context context) {
        final NetworkInfo activeNetwork = getActiveNetworkInfo2(context);
        return activeNetwork != null && activeNetwork.isConnected() && isWifiOrLteType(activeNetwork.getType(), activeNetwork.getSubtype());
    }

    /**
     * Performs the same test as isWifiConnected.
     */
    public static boolean isWifiNetwork(final Context context) {
        final NetworkInfo ni = getActiveNetworkInfo2(context);
        return ni != null && ni.isConnected() && isWifiType(ni.getType(), ni.getSubtype());
    }

    /**
     * Wi-Fi always counts as fast. Mobile counts as fast only for the listed subtypes, so
     * NETWORK_TYPE_EDGE falls to the default and returns false. Any other network type returns
     * false.
     */
    public static boolean isFastNetworkType(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return true;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return true;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return true;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * The subtype is not read; only the Wi-Fi type matters here.
     */
    public static boolean isWifiType(int type, int subType) {
        return type == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Mobile counts only when its subtype is LTE, so HSPAP, which isFastNetworkType accepts, is
     * rejected here.
     */
    public static boolean isWifiOrLteType(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            return subType == TelephonyManager.NETWORK_TYPE_LTE;
        }
        return false;
    }
}
