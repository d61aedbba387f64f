/*
 * Callback contract that receives a LiveActivity through onLiveActivity.
 */
package app.dashboard;

import ch.dalranex.esmartlive.oldui.ui.LiveActivity;

public interface LiveActivityListener {
    void onLiveActivity(LiveActivity activity);
}
