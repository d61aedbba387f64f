/*
 * Holds the latest sectors report (notification types and a date) and pushes each update, or the
 * absence of one, to registered listeners; callers feed it through setInfoReceived or
 * setNoInfoReceived.
 */
package ch.dalranex.esmartlive.model;

import ch.dalranex.esmartlive.model.listeners.SectorsModeListener;
import ch.dalranex.esmartlive.model.pushalert.SectorsNotificationType;

import app.util.CrashReporter;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public class SectorsMode {
	private String date;
	private SectorsNotificationType[] notificationTypes = new SectorsNotificationType[0];

	// List of listeners
	private final Collection<SectorsModeListener> mListeners = new CopyOnWriteArraySet<SectorsModeListener>();

	public void addListener(SectorsModeListener sectorsListener) {
		mListeners.add(sectorsListener);
	}

	public void removeListener(SectorsModeListener sectorsListener) {
		mListeners.remove(sectorsListener);
	}

	/**
	 * Builds a fresh array from the raw codes before notifying; a null array fails at length
	 * before any state changes.
	 */
	public void setInfoReceived(final int[] notificationTypes, final String date) {
		final int len = notificationTypes.length;
		this.notificationTypes = new SectorsNotificationType[len];
		for (int i = 0; i < len; ++i) {
			this.notificationTypes[i] = SectorsNotificationType
					.getTypeValue(notificationTypes[i]);
		}
		this.date = date;
		// The copy-on-write set iterates a snapshot, so listeners may register or unregister
		// inside a callback; a throwing listener is reported and the rest still run.
		for (final SectorsModeListener listener : mListeners) {
			try {
				listener.onSectorEvent(this.notificationTypes, this.date);
			} catch (Exception e) {
				e.printStackTrace();
				CrashReporter.recordException(e);
			}
		}
	}

	public void setNoInfoReceived() {
		// Clears to an empty array and an empty date first, so listeners reading the getters see
		// no stale report.
		reset();
		for (final SectorsModeListener listener : mListeners) {
			try {
				listener.onNoSectorsInfoReceived();
			} catch (Exception e) {
				e.printStackTrace();
				CrashReporter.recordException(e);
			}
		}
	}

	public String getDate() {
		return date;
	}

	public SectorsNotificationType[] getNotificationTypes() {
		return notificationTypes;
	}

	public void reset() {
		notificationTypes = new SectorsNotificationType[0];
		date = "";
	}
}
