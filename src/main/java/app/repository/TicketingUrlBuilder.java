package app.repository;

import android.content.Context;

import java.text.MessageFormat;

/**
 * Builds the address of the ticketing web shop that the ticketing screen shows, in the language
 * that the app's resources use.
 */
public class TicketingUrlBuilder {
    private static final String TICKETING_URL = "https://ticketing.vendor.example/{0}/";

    private final Context context;

    /**
     * The graph passes the app's LocaleProvider too; the language is read from the context.
     */
    public TicketingUrlBuilder(Context context, LocaleProvider localeProvider) {
        this.context = context;
    }

    public String buildTicketingUrl() {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return MessageFormat.format(TICKETING_URL, language);
    }
}
