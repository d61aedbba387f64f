/*
 * Shows an alert dialog whose message comes from a string resource id, optionally with a second
 * button that opens the system battery-optimization settings. show() packs the resource id and the
 * flag into the fragment arguments, and onCreateDialog reads them back. Because of this, a
 * recreated fragment rebuilds the same dialog from its arguments.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res2.StringValueIds;
import app.util.CrashReporter;

public class BatteryOptimizationDialogFragment extends DialogFragment  {

    private static final String EXTRA_MSG_RES_ID = "extra_msg_res_id";
    private static final String EXTRA_SHW_SET = "extra_shw_set";



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int msgResId = 0;
        boolean shwSet = false;

        String msg = "";

        Bundle args = getArguments();

        // Without arguments the dialog shows an empty message and only the OK button.
        if (args != null) {
            msgResId = args.getInt(EXTRA_MSG_RES_ID);
            shwSet = args.getBoolean(EXTRA_SHW_SET);
            if (getContext() != null)
                msg = getContext().getString(msgResId);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The OK button is registered as the negative button; its handler does nothing beyond the
        // dialog's default dismissal.
        builder.setMessage(msg)
                .setNegativeButton(
                        android.R.string.ok,
                        BatteryOptimizationDialogFragment::onOkClicked
                );

        // The settings button is added only when the flag is true; setMessage is repeated with the
        // same text.
        if (shwSet) {
            builder.setMessage(msg)
                    .setPositiveButton(
                            StringValueIds.n ,
                            this::openBatterySettings
                    );
        }

        return builder.create();
    }

    private static void onOkClicked(DialogInterface dialogInterface, int i) {
    }

    private void openBatterySettings(DialogInterface dialogInterface, int i) {
        // ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists only from API 23 (M); older devices
        // get the general settings screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            startActivity(intent);
        } else {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public static void show(int msgResId, FragmentManager fragmentManager, String tag, boolean shwSet) {
        CrashReporter.logMessage("show BatteryOptimizationDialogFragment");

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MSG_RES_ID, msgResId);
        bundle.putBoolean(EXTRA_SHW_SET, shwSet);

        Fragment bodf = new BatteryOptimizationDialogFragment();
        bodf.setArguments(bundle);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(bodf, tag);
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, at the cost that this add can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }

}
