package app.infobox;

/**
 * A service that calls a refresh at some point to get new info
 */
abstract class RefreshableInfoDataSource extends InfoDataSource {
    /**
     * TimedDataSource calls this from its timer thread, not the UI thread.
     */
    abstract void refresh();
}
