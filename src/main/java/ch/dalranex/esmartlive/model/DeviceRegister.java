/*
 * Registers this device for push notifications with a remote server over an HTTP GET.
 * sendRegistrationToServer asks Firebase for the instance token asynchronously. On success it
 * builds a DeviceRegister that snapshots the XMPP JID, app and device details, locale and the
 * notification settings manager. The request is queued only when forced or when that manager
 * reports a change, and right after queueing the current settings are saved as the previous state.
 * Each attempt uses a fresh DeviceRegister and a fresh settings manager.
 */
package ch.dalranex.esmartlive.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.utils.VolleyHelper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.android.gms.tasks.OnSuccessListener;

import app.util.CrashReporter;

import java.net.URLEncoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.firebase.iid.InstanceIdResult;

import ch.dalranex.xmppcommlib.util.JidUtils;

import ch.dalranex.xmppcommlib.config.ConfigUtil;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.toolbox.StringRequest;

public class DeviceRegister {
    private static final String REGISTER_URL = "https://push.example/ePush.php";
    /**
     * Used as Volley's initial timeout in milliseconds: 1000 * 60 = 60000.
     */
    private static final int TIMEOUT = 1000 * 60; // 60 sec
    private static final String TASK_REGISTER = "register";
    private static final String DEVICE_OS = "android";
    private static final String APP_NAME = "HomeHub-live";
    private static final String TYPE_PRODUCTION = "production";
    private static final String TYPE_UNKNOWN = "unknown";
    private static final String TAG = "DeviceRegister";

    private static final String PARAM_TASK = "task";
    private static final String PARAM_JID = "jid";
    private static final String PARAM_FCM_TOKEN = "fcm_token";
    private static final String PARAM_APP_ID = "app_id";
    private static final String PARAM_APP_NAME = "app_name";
    private static final String PARAM_APP_VERSION = "app_version";
    private static final String PARAM_DEVICE_NAME = "device_name";
    private static final String PARAM_DEVICE_MODEL = "device_model";
    private static final String PARAM_DEVICE_VERSION = "device_version";
    private static final String PARAM_DEVICE_OS = "device_os";

    private static final String PARAM_PUSH_BADGE = "push_badge";
    private static final String PARAM_PUSH_ALERT = "push_alert";
    private static final String PARAM_PUSH_SOUND = "push_sound";
    private static final String PARAM_ENVIRONMENT = "environment";
    private static final String PARAM_LOCALE = "locale";

    /**
     * Supplies the push badge, alert and sound values and, through its change check, decides
     * whether a register call is needed.
     */
    private final NotificationsSettingsStateManager mNotificationsSettingsStateManager;
    private String mTask;
    private String mJId;
    private String mFcmToken;
    private String mAppId;
    private String mAppName;
    private String mAppVersion;
    private String mDeviceName;
    private String mDeviceModel;
    private String mDeviceVersion;
    private String mDeviceOs;
    private String mEnvironment;
    private String mLocale;

    /**
     * All values are fixed at construction, so a later change to JID, locale or app details needs
     * a new object. The JID comes from the stored XMPP preferences, expanded to a full JID.
     * initialize is called on the settings manager here, before needToRegister or getParams read
     * its state.
     */
    DeviceRegister(Context context, NotificationsSettingsStateManager notificationsSettingsStateManager, String fcmToken) {
        mNotificationsSettingsStateManager = notificationsSettingsStateManager;
        mFcmToken = fcmToken;
        mTask = TASK_REGISTER;
        mJId = JidUtils.getFullJid(ESmartLiveApplication.getXmppSharePreferences(context).getJid());
        String applicationId = context.getApplicationContext().getPackageName();
        mAppId = applicationId;
        mAppName = APP_NAME;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Combines name and code, e.g. versionName 2.1 and versionCode 21 give '2.1 / 21'; if
            // the package lookup fails the version is sent as an empty string.
            mAppVersion = packageInfo.versionName + " / " + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            mAppVersion = "";
        }
        mDeviceName = ConfigUtil.getDeviceName(context);
        // e.g. brand X and model Y give 'X Y'.
        mDeviceModel = Build.BRAND + " " + Build.MODEL;
        mDeviceVersion = Build.VERSION.RELEASE;
        mDeviceOs = DEVICE_OS;
        mEnvironment = TYPE_PRODUCTION;
        // Only the language code of the default locale, such as 'de', without the country.
        mLocale = Locale.getDefault().getLanguage();
        mNotificationsSettingsStateManager.initialize();
    }

    /**
     * A null context does nothing. The request is queued only when force is true or the settings
     * changed. The current settings are then saved straight after queueing, not on a successful
     * response.
     */
    private static void onFirebaseTokenReceived(String firebaseToken, Context context, boolean force) {
        if (context != null) {
            NotificationsSettingsStateManager notificationsSettingsStateManager = new NotificationsSettingsStateManager(context);

            DeviceRegister deviceRegister = new DeviceRegister(context, notificationsSettingsStateManager, firebaseToken);
            if (force || deviceRegister.needToRegister()) {
                String registerURL = deviceRegister.getDeviceRegisterURL();
                CrashReporter.logMessage("onFirebaseTokenReceived force: " + force);
                addRequestToQueue(VolleyHelper.getRequestQueue(context), registerURL);
                deviceRegister.updatePreviousNotificationsSettingsState();
            }
        }
    }

    private void updatePreviousNotificationsSettingsState() {
        mNotificationsSettingsStateManager.saveCurrentNotificationsSettingsState();
    }

    /**
     * Fire-and-forget GET: the success handler only logs a warning for a null body, and errors go
     * to CrashReporter.logVolleyError. The retry policy allows one retry with the 60 second
     * initial timeout and a backoff multiplier of 1.
     */
    private static void addRequestToQueue(RequestQueue requestQueue, String url) {
        Request volleyRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    if (response == null) {
                        Log.w(TAG, "Volley-Response null");
                    }
                }, CrashReporter::logVolleyError);
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 1, 1.f));
        VolleyHelper.addToRequestQueue(requestQueue, volleyRequest);
    }

    /**
     * Returns at once and the work runs later in the success listener. Only a success listener is
     * attached, so a failed token request leads to no registration.
     */
    public static void sendRegistrationToServer(Context context, boolean force) {
        FirebaseInstanceId instance = FirebaseInstanceId.getInstance();

        instance.getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String firebaseToken = instanceIdResult.getToken();
                onFirebaseTokenReceived(firebaseToken, context, force);
            }
        });
    }

    /**
     * The encoded query is appended after '?', so the URL carries all fifteen pairs from
     * getParams.
     */
    private String getDeviceRegisterURL() {
        return REGISTER_URL + "?" + encodeParams();
    }

    /**
     * Joins pairs as key=value with '&' between them, URL-encoding both sides with UTF-8 form
     * encoding; e.g. app_version '2.1 / 21' becomes 'app_version=2.1+%2F+21'. Every Java platform
     * must support UTF-8, so the exception branch is not expected in practice.
     */
    private String encodeParams() {
        List<Pair<String, String>> params = getParams();
        try {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < params.size(); i++) {
                if (i != 0) {
                    result.append("&");
                }
                result.append(URLEncoder.encode(params.get(i).first, "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(params.get(i).second, "UTF-8"));
            }
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("unsupported encoding UTF-8", e);
        }
    }

    /**
     * The order here is the order in the query string; the three push values are read from the
     * manager's current state at call time, not cached in fields.
     */
    private List<Pair<String, String>> getParams() {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>(PARAM_TASK, mTask));
        params.add(new Pair<>(PARAM_JID, mJId));
        params.add(new Pair<>(PARAM_FCM_TOKEN, mFcmToken));
        params.add(new Pair<>(PARAM_APP_ID, mAppId));
        params.add(new Pair<>(PARAM_APP_NAME, mAppName));
        params.add(new Pair<>(PARAM_APP_VERSION, mAppVersion));
        params.add(new Pair<>(PARAM_DEVICE_NAME, mDeviceName));
        params.add(new Pair<>(PARAM_DEVICE_MODEL, mDeviceModel));
        params.add(new Pair<>(PARAM_DEVICE_VERSION, mDeviceVersion));
        params.add(new Pair<>(PARAM_DEVICE_OS, mDeviceOs));
        params.add(new Pair<>(PARAM_PUSH_BADGE, mNotificationsSettingsStateManager.getCurrentNotificationsSettingsState().getPushBadge()));
        params.add(new Pair<>(PARAM_PUSH_ALERT, mNotificationsSettingsStateManager.getCurrentNotificationsSettingsState().getPushAlert()));
        params.add(new Pair<>(PARAM_PUSH_SOUND, mNotificationsSettingsStateManager.getCurrentNotificationsSettingsState().getPushSound()));
        params.add(new Pair<>(PARAM_ENVIRONMENT, mEnvironment));
        params.add(new Pair<>(PARAM_LOCALE, mLocale));
        return params;
    }

    private boolean needToRegister() {
        return mNotificationsSettingsStateManager.hasNotificationSettingsStateChanged();
    }

    /**
     * Multi-line dump of the same values sent in the query, one 'name: value' per line, with the
     * push settings read live from the manager.
     */
    @Override
    public String toString() {
        return "task: " + mTask + "\n" +
                "jId: " + mJId + "\n" +
                "fcmToken: " + mFcmToken + "\n" +
                "appId: " + mAppId + "\n" +
                "appName: " + mAppName + "\n" +
                "appVersion: " + mAppVersion + "\n" +
                "deviceName: " + mDeviceName + "\n" +
                "deviceModel: " + mDeviceModel + "\n" +
                "deviceVersion: " + mDeviceVersion + "\n" +
                "deviceOs: " + mDeviceOs + "\n" +
                "pushBadge: " + mNotificationsSettingsStateManager.getCurrentNotificationsSettingsState().getPushBadge() + "\n" +
                "pushAlert: " + mNotificationsSettingsStateManager.getCurrentNotificationsSettingsState().getPushAlert() + "\n" +
                "pushSound: " + mNotificationsSettingsStateManager.getCurrentNotificationsSettingsState().getPushSound() + "\n" +
                "environment: " + mEnvironment + "\n" +
                "locale: " + mLocale;
    }
}
