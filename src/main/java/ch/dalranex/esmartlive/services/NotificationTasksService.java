/*
 * IntentService that acts on the forwarded notification actions on its worker thread.
 * "action_start_app_if_not_running" opens the intro screen when the application is not marked
 * started. "action_show_msg" shows the title and body in an alert dialog on the activity held by
 * the application's appContext. "action_test" and unknown actions do nothing.
 */
package ch.dalranex.esmartlive.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;

import ch.dalranex.esmartlive.ESmartLiveApplication;

import app.bindings.Navigator;

public class NotificationTasksService extends IntentService {
    public NotificationTasksService() {
        super("NotificationTasksService");
    }

    /**
     * The click handler for the dialog's positive button; it ignores which button was pressed and
     * cancels the dialog when one is given.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    private void showAlertDialog(String title, String body) {
        // Built on the application's appContext, which onHandleIntent has already required to be a
        // non-null Activity, because a dialog needs an activity window.
        AlertDialog.Builder builder = new AlertDialog.Builder(((ESmartLiveApplication) getApplication()).appContext);
        builder.setTitle(title)
                .setMessage(body)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> cancelDialog(dialog, which))
                .setIcon(android.R.drawable.ic_dialog_alert);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can be given a null intent, and that case is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            String titleMsg = intent.getStringExtra("extra_title_msg");
            String bodyMsg = intent.getStringExtra("extra_body_msg");

            if ("action_start_app_if_not_running".equals(action)) {
                if (!((ESmartLiveApplication) getApplication()).started) {
                    Navigator.openIntro(this);
                }

            } else if ("action_test".equals(action)) {
                // Nothing to do for the test action
            } else if ("action_show_msg".equals(action)) {
                // Shown only when the application is started and appContext is set; runOnUiThread
                // moves the dialog off the worker thread onto the activity's UI thread.
                if (((ESmartLiveApplication) getApplication()).started && ((ESmartLiveApplication) getApplication()).appContext != null) {
                    ((Activity) ((ESmartLiveApplication) getApplication()).appContext).runOnUiThread(() -> showAlertDialog(titleMsg, bodyMsg));
                }
            }
        }
    }

}
