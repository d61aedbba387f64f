/*
 * Wraps a FragmentActivity to check and request runtime permissions, and keeps per-permission
 * flags in the "PermissionsProviderPrefs" SharedPreferences. Instances come from create, which
 * stores the activity used by every instance method. The static first-time and skipped helpers
 * read and write those flags under keys made of a prefix plus the permission name;
 * requestPermissionsIfNeeded reads them but never writes them.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bindings.Navigator;

import ch.dalranex.esmartlive.newui.ui.common.PermissionSettingsDialogFragment;

public class PermissionsHelper {
    private FragmentActivity activity;

    /**
     * Fills the activity field. Instances made with the plain constructor have a null activity,
     * and their instance methods would fail.
     */
    public static PermissionsHelper create(FragmentActivity activity) {
        PermissionsHelper permissionsHelper = new PermissionsHelper();
        permissionsHelper.activity = activity;
        return permissionsHelper;
    }

    /**
     * apply writes the flag asynchronously, so the call returns before the value reaches disk.
     */
    public static void setFirstTimeAsking(Context context, String permission, boolean firstTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PermissionsProviderPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_first_time_asking" + permission, firstTime).apply();
    }

    /**
     * Defaults to true, so a permission that was never recorded counts as being asked for the
     * first time.
     */
    public static boolean isFirstTimeAsking(Context context, String permission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PermissionsProviderPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("pref_first_time_asking" + permission, true);
    }

    /**
     * Defaults to false when nothing has been recorded.
     */
    public static boolean wasPermissionSkipped(Context context, String permission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PermissionsProviderPrefs", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("pref_skipped_permission" + permission, false);
    }

    public static void setPermissionSkipped(Context context, String permission, boolean skippedPermission) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PermissionsProviderPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("pref_skipped_permission" + permission, skippedPermission).apply();
    }

    public boolean hasAudioPermission() {
        // Audio permission
        int recordAudioPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        return recordAudioPermissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the permissions screen only if RECORD_AUDIO or READ_PHONE_STATE is missing, both
     * first-time flags are still true, and neither permission is marked skipped. For example, a
     * recorded skip of either permission suppresses the screen.
     */
    public void requestPermissionsIfNeeded() {
        int recordAudioPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        int readStatePermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        boolean isCallaRenGranted = recordAudioPermissionCheck == PackageManager.PERMISSION_GRANTED && readStatePermissionCheck == PackageManager.PERMISSION_GRANTED;
        boolean firstTimeAsking = isFirstTimeAsking(activity, Manifest.permission.RECORD_AUDIO) && isFirstTimeAsking(activity, Manifest.permission.READ_PHONE_STATE);
        boolean skipped = wasPermissionSkipped(activity, Manifest.permission.RECORD_AUDIO) || wasPermissionSkipped(activity, Manifest.permission.READ_PHONE_STATE);

        if (!isCallaRenGranted && firstTimeAsking && !skipped) {
            Navigator.openPermissions(activity, 1);

        }
    }

    /**
     * The permission state is checked against the activity, while rationale and request go through
     * the fragment, so the result arrives at the fragment's onRequestPermissionsResult.
     * grantedCallback runs only when the permission is already granted at the time of the call.
     */
    public void requestPermissionFromFragment(final String permission, final int requestCode, final String permissionRationale,final GrantedCallback grantedCallback, Fragment fragment){
        if(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
            grantedCallback.onGranted();
        else if (fragment.shouldShowRequestPermissionRationale(permission))
            PermissionSettingsDialogFragment.showPermissionSettingsDialog(activity.getSupportFragmentManager(), null, permissionRationale, null); //even if it is second time and permission is denied
        else
            fragment.requestPermissions(new String[]{ permission }, requestCode);
    }

    /**
     * grantedCallback runs synchronously only when the permission is already held. Otherwise the
     * caller must handle the result in the activity's onRequestPermissionsResult using
     * requestCode.
     */
    public void requestPermission(final String permission, final int requestCode, final String permissionRationale, final GrantedCallback grantedCallback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grantedCallback.onGranted();
        }
        else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            //always show rationale on denied
            PermissionSettingsDialogFragment.showPermissionSettingsDialog(activity.getSupportFragmentManager(), null, permissionRationale, null);
        }
        else {
            //on "Never ask again" this won't trigger, else it will display the permission request screen (default implementation for granting a permission from the user)
            ActivityCompat.requestPermissions(activity, new String[]{ permission }, requestCode);
        }
    }

    /**
     * Called by requestPermission and requestPermissionFromFragment only when the permission is
     * already granted.
     */
    public interface GrantedCallback {
        void onGranted();
    }
}
