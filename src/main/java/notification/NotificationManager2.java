/*
 * Shows, updates and dismisses tagged banner notifications in an activity's container view,
 * through one shared instance. show and showPersistent look the container up on each call. If a
 * view with the same tag already has the same text, they leave it alone; if its text differs, they
 * change its text and type; otherwise they add a new NotificationView that animates in. activeTags
 * records the tags added here, so dismiss only animates those out. A view leaves the container
 * only when its exit animation ends.
 */
package notification;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.res2.ResourceIds;

import ch.dalranex.esmartlive.services.AnalyticsTracker;

import java.util.HashMap;

public class NotificationManager2 {

    /**
     * Created lazily. getInstance is synchronized, so two concurrent first calls still build only
     * one instance.
     */
    private static NotificationManager2 instance;

    /**
     * Replaced on every show or showPersistent call by the container found in that activity. It
     * stays null before the first call, and becomes null if the activity has no such view.
     */
    private LinearLayout container;
    /**
     * Used as a set of tags created here and not yet dismissed. Only dismiss removes entries.
     */
    private HashMap activeTags = new HashMap();

    protected NotificationManager2() {
    }

    public static synchronized NotificationManager2 getInstance() {
        if(instance == null) {
            instance = new NotificationManager2();
        }
        return instance;
    }

    /**
     * The container must already be set, which show and showPersistent ensure before calling. The
     * view starts GONE, and animateIn makes it VISIBLE as its entry animation starts.
     * closeAfterMills has an effect only when closeable is also true.
     */
    private void createNotification(Activity activity, String text, NotificationType type, String tag, boolean closeable, boolean closeAfterMills, AnalyticsTracker analyticsTracker) {
        NotificationView notificationView = new NotificationView(activity);
        notificationView.setTag(tag);
        notificationView.setType(type);
        notificationView.setText(text);
        notificationView.setVisibility(View.GONE);
        notificationView.setCloseable(closeable);
        if(closeable && closeAfterMills) {
            // closes the notification automatically after 2 seconds
            notificationView.setCloseAfterMillis(2000L);
        }
        container.addView(notificationView);
        // The container itself is made visible because dismiss acts only while the container is
        // shown.
        container.setVisibility(View.VISIBLE);
        notificationView.animateIn();
        activeTags.put(tag, Boolean.TRUE);
        if(analyticsTracker != null) {
            analyticsTracker.logSnackbarDisplayed(text);
        }
    }

    /**
     * Only the text and type change. The close button and any pending auto-close stay as they were
     * when the view was created. Analytics is logged even when no view with the tag is found.
     */
    private void updateNotification(Activity activity, String text, NotificationType type, String tag, AnalyticsTracker analyticsTracker) {
        if(container != null) {
            NotificationView notificationView = container.findViewWithTag(tag);
            if (notificationView != null) {
                notificationView.setText(text);
                notificationView.setType(type);
            }
        }
        if(analyticsTracker != null) {
            analyticsTracker.logSnackbarDisplayed(text);
        }
    }

    public void dismiss(String tag) {
        // If the container is null or not on screen, or the tag was not created here or was
        // already dismissed, nothing happens.
        if(container != null && container.isShown() && activeTags.containsKey(tag)) {
            // Removal is done in view only
            NotificationView notificationView = container.findViewWithTag(tag);
            if (notificationView != null) {
                notificationView.animateOut();
            }
            activeTags.remove(tag);
        }
    }

    /**
     * Counts views still in the container, including ones whose exit animation is running, and
     * ignores activeTags.
     */
    public boolean hasNotification(String tag) {
        return container != null && container.findViewWithTag(tag) != null;
    }

    public boolean hasNotificationWithText(String tag, String text) {
        boolean hasNotification = false;
        if(container != null) {
            NotificationView notificationView = container.findViewWithTag(tag);
            if (notificationView != null) {
                // The comparison ignores case, so "Saved" matches "SAVED".
                if(notificationView.getText().equalsIgnoreCase(text)) {
                    hasNotification = true;
                }
            }
        }
        return hasNotification;
    }

    /**
     * A view with the same tag and the same text, ignoring case, returns early without logging
     * analytics. For example, an existing "Offline" with new text "OFFLINE" does nothing, while
     * "Online" rewrites the view in place.
     */
    public void show(Activity activity, String text, NotificationType type, String tag, boolean closeable, AnalyticsTracker analyticsTracker) {
        container = (LinearLayout) activity.findViewById(ResourceIds.x);
        if (container != null) {
            NotificationView notificationView = container.findViewWithTag(tag);
            if(notificationView != null && notificationView.getText().equalsIgnoreCase(text)) {
                return;
            }
            // After the early return above, this branch runs whenever a view with the tag already
            // exists.
            if (notificationView != null && !notificationView.getText().equalsIgnoreCase(text)) {
                updateNotification(activity, text, type, tag, analyticsTracker);
            }
            else {
                // Here closeable is passed as true and this method's closeable argument fills the
                // auto-close slot. Every view from show therefore has a close button, and it
                // closes itself after 2000 ms only when the argument is true.
                createNotification(activity, text, type, tag, true, closeable, analyticsTracker);
            }
        }
    }
    /**
     * Works like show, but a new view has no close button and never closes itself; it leaves only
     * through dismiss.
     */
    public void showPersistent(Activity activity, String text, NotificationType type, String tag, AnalyticsTracker analyticsTracker) {
        container = (LinearLayout) activity.findViewById(ResourceIds.x);
        if (container != null) {
            NotificationView notificationView = container.findViewWithTag(tag);
            if(notificationView != null && notificationView.getText().equalsIgnoreCase(text)) {
                return;
            }
            if (notificationView != null && !notificationView.getText().equalsIgnoreCase(text)) {
                updateNotification(activity, text, type, tag, analyticsTracker);
            }
            else {
                createNotification(activity, text, type, tag, false, false, analyticsTracker);
            }
        }
    }
}
