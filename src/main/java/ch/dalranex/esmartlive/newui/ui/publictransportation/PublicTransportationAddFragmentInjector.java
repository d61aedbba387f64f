/*
 * Assigns the given PublicTransportRepository to the fragment's presenter field, which the
 * suggestion adapter later uses.
 */
package ch.dalranex.esmartlive.newui.ui.publictransportation;

import app.repository.PublicTransportRepository;

public abstract class PublicTransportationAddFragmentInjector {
    public static void injectPresenter(PublicTransportationAddFragment instance, PublicTransportRepository presenter) {
        instance.presenter = presenter;
    }
}
