/*
 * Assigns a WebPageViewClient to a fragment's package-private presenter field from outside the
 * fragment.
 */
package app.ui.ticketing;

import app.webpages.WebPageViewClient;

public abstract class TicketingPresenterBinder {

    public static void bindPresenter(TicketingFragment fragment, WebPageViewClient presenter) {
        fragment.presenter = presenter;
    }
}
