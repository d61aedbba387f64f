/*
 * Shows up to three one-time warning dialogs for an activity, checked in the order blacklist,
 * battery optimisation, power save. The blacklist choice is remembered only in the activity's
 * private preferences. The battery optimisation choice is remembered both there and in a static
 * flag. The power-save choice is remembered only in a static flag, so it is shown at most once per
 * process. Instances must come from create, which is where the activity is set.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;

import app.res2.StringValueIds;

import ch.dalranex.esmartlive.newui.ui.common.BatteryOptimizationDialogFragment;

public class DeviceWarningHelper {
    private AppCompatActivity activity;
    /**
     * These flags are static, so they are shared by all instances and reset only when the process
     * restarts.
     */
    private static boolean powerSaveWarningShown = false;
    private static boolean batteryWarningShown = false;

    public static DeviceWarningHelper create(AppCompatActivity activity) {
        DeviceWarningHelper warningHelper = new DeviceWarningHelper();
        warningHelper.activity = activity;
        return warningHelper;
    }

    /**
     * The three checks are independent, so a single call can queue more than one dialog.
     */
    public void checkWarnings() {
        showBlacklistWarning();
        showBatteryOptimisationWarning();
        showPowerSaveWarning();
    }

    private void showPowerSaveWarning() {
        PowerManager power = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);

        // A null PowerManager skips the check without marking it as shown.
        if (power != null && !powerSaveWarningShown && power.isPowerSaveMode()) {
            BatteryOptimizationDialogFragment.show(StringValueIds.powerSaveWarning, activity.getSupportFragmentManager(), "dialog_tag_battery_save", false);
            powerSaveWarningShown = true;
        }
    }

    private void showBlacklistWarning() {
        // Matches only devices whose manufacturer is samsung, running API 22, with no 64-bit ABIs.
        if (isAffected() && !isBlacklistWarningShown()) {
            BatteryOptimizationDialogFragment.show(StringValueIds.blacklistWarning, activity.getSupportFragmentManager(), "dialog_tag_no_calls_on_blacklisted_devices", false);
            markBlacklistWarningShown();
        }
    }

    public boolean isAffected() {
        return isAffectedSamsung();
    }

    private boolean isAffectedSamsung() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT == 22 && is32BitOnly();
    }

    private void showBatteryOptimisationWarning() {
        // The final argument is true here and false in the other two dialogs.
        if (!isBatteryOptimisationShown() && isAggressiveOem()) {
            BatteryOptimizationDialogFragment.show(StringValueIds.batteryOptimisationWarning, activity.getSupportFragmentManager(), "dialog_tag_battery_optimisation", true);
            markBatteryOptimisationShown();
        }
    }

    private boolean isAggressiveOem() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.equalsIgnoreCase("XIAOMI") || manufacturer.equalsIgnoreCase("HUAWEI");
    }

    private boolean is32BitOnly() {
        // An empty list of 64-bit ABIs is taken to mean the device runs 32-bit only.
        return Build.SUPPORTED_64_BIT_ABIS.length == 0;
    }
    // region preferences get/set

    private void markBatteryOptimisationShown() {
        // Activity.getPreferences is keyed by the activity's class, so a different activity class
        // starts with these flags unset; the static flag still blocks a repeat within the process.
        activity.getPreferences(Context.MODE_PRIVATE)
                .edit()
                .putBoolean("battery_optimisation", true)
                .apply();
        batteryWarningShown = true;
    }

    private boolean isBatteryOptimisationShown() {
        return activity.getPreferences(Context.MODE_PRIVATE)
                .getBoolean("battery_optimisation", false)
                || batteryWarningShown;
    }

    /**
     * No static flag is set here, so this warning relies on the activity's preferences alone.
     */
    private void markBlacklistWarningShown() {
        activity.getPreferences(Context.MODE_PRIVATE)
                .edit()
                .putBoolean("no_calls_for_blacklisted_devices", true)
                .apply();
    }

    private boolean isBlacklistWarningShown() {
        return activity.getPreferences(Context.MODE_PRIVATE)
                .getBoolean("no_calls_for_blacklisted_devices", false);
    }
    // endregion
}
