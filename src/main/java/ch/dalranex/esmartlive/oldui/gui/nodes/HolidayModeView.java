/*
 * Shows whether holiday mode is on and lets the user switch it, asking for an end date before
 * turning it on. Turning the switch on opens a date picker after a short delay. A future date
 * sends the holiday-mode-on request with that date, while today, a past date or a cancelled dialog
 * fall back to updateState, which redraws from the application's holiday mode model. Turning it
 * off sends the off request at once. Model notifications pass through a handler, so updateState
 * runs on the thread that built the view.
 */
package ch.dalranex.esmartlive.oldui.gui.nodes;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;
import ch.dalranex.esmartlive.oldui.gui.PlugSwitch;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.DrawableResIds;
import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import app.protocol.MessageType2;
import app.protocol.MessageType;


import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HolidayModeView extends LinearLayout implements HolidayModeListener {
	private GothamTextView stateText;
	private PlugSwitch holidaySwitch;

	/**
	 * Holds the view only through a weak reference, so queued refresh messages do not keep a
	 * detached view alive; message code 1 means redraw.
	 */
	HolidayRefreshHandler handler = new HolidayRefreshHandler(HolidayModeView.this);

	public HolidayModeView(Context context, ViewGroup parent) {
		this(context, IdResIds.holiday_mode, parent);
	}

	private void initViews() {
		stateText = (GothamTextView) findViewById(ResourceIds.holiday_state_text);
		holidaySwitch = (PlugSwitch) findViewById(ResourceIds.holiday_switch);
		holidaySwitch.setListener(this::onHolidayToggled);
	}

	private void onDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// getInstance starts at the current moment and only the date fields change, so the time of
		// day stays at now. Picking today therefore yields a time no later than currentTimeMillis
		// and is rejected, while tomorrow gives about now plus 24 hours.
		final Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		TimeZone tz = TimeZone.getTimeZone("UTC");
		// The chosen date, not the present, is formatted in UTC with a numeric offset, giving text
		// shaped like yyyy-MM-dd HH:mm:ss+0000, and this text goes out with the request.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US);
		df.setTimeZone(tz);
		String nowAsISO = df.format(c.getTime());

		if (c.getTime().getTime() > System.currentTimeMillis()) {
			holidaySwitch.setState(true);
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.holidayMode, true, nowAsISO);
		} else {
			updateState();
		}
	}

	private void showDatePicker() {
		// Use the currentDate given by current Time
		final Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1); // preselect tomorrow
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(getContext(), DrawableResIds.date_picker_theme, this::onDateSelected, year, month, day);
		// Cancelling leaves the switch on, so updateState sets it back to match the model.
		dialog.setOnCancelListener(d -> updateState());
		dialog.show();
	}

	private void onHolidayToggled(boolean enable) {
		if (enable) {
			// The switch stays on through the 250 ms delay and while the picker is open; only a
			// future date leaves it on afterwards.
			new Handler().postDelayed(this::showDatePicker, 250);
		} else {
			// Turning off needs no date, so null is sent in its place.
			ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.holidayMode, false, null);
		}
	}

	public void updateState() {
		if (ESmartLiveApplication.getHolidayMode().isOn()) {
			holidaySwitch.setState(true);
			stateText.setVisibility(VISIBLE);
			// With no end date, the text is shown but keeps whatever it held before.
			if (ESmartLiveApplication.getHolidayMode().getEndDate() != null) {
				Format format = DateFormat.getDateInstance(DateFormat.MEDIUM);
				stateText.setText(String.format(Locale.US, "%s %s", getContext().getText(StringValueIds.holiday_mode_end), format.format(ESmartLiveApplication.getHolidayMode().getEndDate().getTime())));
			}
		} else {
			holidaySwitch.setState(false);
			stateText.setVisibility(INVISIBLE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ESmartLiveApplication.getHolidayMode().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Queued refreshes are dropped first, so updateState does not run after the view has left
		// the window.
		handler.removeMessages(1);
		ESmartLiveApplication.getHolidayMode().removeListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void onHolidayModeOffReceived() {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onHolidayModeOnReceived(Date end) {
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			ESmartLiveApplication.getHolidayMode().addListener(this);
		} else {
			ESmartLiveApplication.getHolidayMode().removeListener(this);
		}
	}

	protected void setContentView(int layoutResId) {
		inflate(getContext(), layoutResId, this);
	}

	public HolidayModeView(Context context, int contentViewId, ViewGroup parent) {
		super(context);
		setContentView(contentViewId);
		initViews();
	}

	private static class HolidayRefreshHandler extends Handler {
		WeakReference viewRef;

		HolidayRefreshHandler(HolidayModeView instance) {
			viewRef = new WeakReference(instance);
		}

		@Override
		public void handleMessage(Message msg) {
			HolidayModeView view = (HolidayModeView) viewRef.get();
			if (view != null) {
				if (msg.what == 1) {
					view.updateState();
				}
			}
		}
	}
}
