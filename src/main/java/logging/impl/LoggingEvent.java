package logging.impl;

import logging.util.Logger;

/**
 * A log call kept for later: the logger it was made on.
 */
public interface LoggingEvent {

    Logger getLogger();
}
