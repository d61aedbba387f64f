/*
 * Shows an alert dialog whose positive button opens this app's details page in the system
 * settings. showPermissionSettingsDialog stores the message and optional title in the arguments
 * and adds the fragment under the caller's tag. onCreateDialog then builds the dialog from those
 * arguments.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res2.R.StringValueIds;
import app.util.CrashReporter;

public class PermissionSettingsDialogFragment extends DialogFragment
{
    /**
     * Both listener parameters are ignored; the URI takes the form package:<package name>, which
     * tells the settings screen which app to show.
     */
    private void openAppSettings(DialogInterface dialog, int which)
    {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }

    public static void showPermissionSettingsDialog(FragmentManager fragmentManager, String tag, String message, String title)
    {
        CrashReporter.logMessage("show PermissionSettingsDialogFragment");

        // The dialog's button opens the app's details page in the system settings.
        Bundle args = new Bundle();
        // The keys written here must match those read in onCreateDialog.
        args.putString("extra_msg_res", message);

        if (title != null)
            args.putString("extra_title_res", title);

        PermissionSettingsDialogFragment fragment = new PermissionSettingsDialogFragment();
        fragment.setArguments(args);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragment, tag);
        // Commits even after the host's state is saved instead of throwing; such a transaction can
        // be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Bundle args = getArguments();

        // Without arguments the message is empty and no title is set.
        String msg = args != null ? args.getString("extra_msg_res") : "";
        String title = args != null ? args.getString("extra_title_res", null) : null;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The button label comes from the string resource; the click is routed to openAppSettings.
        builder.setMessage(msg).setPositiveButton(StringValueIds.ok, this::openAppSettings);

        if (title != null)
            builder.setTitle(title);

        return builder.create();
    }
}
