/*
 * Stand-in for org.mcsoxford.rss (RSS reader library, not served by any registry): the error that
 * RSSReader.load throws when a feed cannot be fetched or parsed.
 */
package org.mcsoxford.rss;

public class RSSReaderException extends Exception {
    private final int status;

    public RSSReaderException(int status, String message) {
        super(message);
        this.status = status;
    }

    public RSSReaderException(String message, Throwable cause) {
        super(message, cause);
        this.status = 0;
    }

    public int getStatus() {
        return status;
    }
}
