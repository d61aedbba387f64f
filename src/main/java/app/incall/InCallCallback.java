/*
 * Declares one callback that receives the InCallActivity to bind to.
 */
package app.incall;

import ch.dalranex.esmartlive.newui.ui.incall.InCallActivity;

public interface InCallCallback {
    void bindActivity(InCallActivity inCallActivity);
}
