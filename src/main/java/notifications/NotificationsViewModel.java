/*
 * Holds the selected alert and derives its icon, body text and subtitle through
 * Transformations.map, while list loading and deletion go to PushAlertsStorage. A null selection
 * maps to the default icon and "-" text.
 */
package notifications;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.services.PushAlertsStorage;

import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.util.PushAlertFormatter;

public class NotificationsViewModel extends ViewModel {
    private MutableLiveData selectedAlert = new MutableLiveData();
    /**
     * Needs no Context, so it can be built at field initialization; body and subtitle need one and
     * are built in the constructor.
     */
    private LiveData iconLiveData = Transformations.map(selectedAlert,
            (IPushAlert alert) -> iconFor(alert));
    private LiveData bodyLiveData;
    private LiveData subtitleLiveData;
    PushAlertsStorage storage;

    private static Integer iconFor(IPushAlert alert) {
        if (alert != null) {
            return PushAlertFormatter.getAlertIcon(alert);
        }
        return ResourceIdsB.ic_alert_default;
    }

    private static String bodyFor(Context context, IPushAlert alert) {
        if (alert != null) {
            // Uses the application context and passes false, where list rows pass true and parse
            // the result as HTML.
            return PushAlertFormatter.getAlertText(context.getApplicationContext(), alert, false);
        }
        return "-";
    }

    private static String subtitleFor(Context context, IPushAlert alert) {
        if (alert != null) {
            // Message alerts get one label, every other alert the generic one.
            return context.getString(PushAlertFormatter.isMessageAlert(alert) ?
                    StringValueIds.alert_type_message : StringValueIds.alert_type_other);
        }
        return "-";
    }

    public NotificationsViewModel(Context context, PushAlertsStorage storage) {
        bodyLiveData = Transformations.map(selectedAlert,
                (IPushAlert alert) -> bodyFor(context, alert));
        subtitleLiveData = Transformations.map(selectedAlert,
                (IPushAlert alert) -> subtitleFor(context, alert));
        this.storage = storage;
    }

    public LiveData getAlerts() { return storage.getAlerts(); }
    public MutableLiveData getSelectedAlert() { return selectedAlert; }
    public LiveData getIcon() { return iconLiveData; }
    public LiveData getBody() { return bodyLiveData; }
    public LiveData getSubtitle() { return subtitleLiveData; }

    public void refreshAlerts() {
        storage.refreshAlerts();
    }

    /**
     * Same storage call as refreshAlerts; the broadcast receiver calls this one.
     */
    public void reloadAlerts() {
        storage.refreshAlerts();
    }

    public void deleteAlert(IPushAlert alert) {
        storage.removeAlert(alert);
    }

    public void selectAlert(IPushAlert alert) {
        // setValue must run on the main thread, and it updates the mapped LiveData while they have
        // active observers.
        selectedAlert.setValue(alert);
    }
}
