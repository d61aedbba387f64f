package ch.dalranex.esmartlive.newui.ui.common;

/**
 * Callback interface receiving a {@link RoutingActivity}.
 */
public interface RoutingListener {

    /**
     * Called with the RoutingActivity that the listener should act on.
     */
    void onRoutingActivity(RoutingActivity activity);

}
