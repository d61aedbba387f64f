/*
 * Contract for handing a PublicTransportationAddFragment instance to whatever implements it.
 */
package app.scenes;

import ch.dalranex.esmartlive.newui.ui.publictransportation.PublicTransportationAddFragment;

public interface AddFragmentCallback {
    void injectPublicTransportationAddFragment(PublicTransportationAddFragment addFragment);
}
