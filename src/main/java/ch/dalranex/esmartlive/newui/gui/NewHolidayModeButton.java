/*
 * Implements an image button that shows whether holiday mode is on and toggles it. When the mode
 * is off, a click opens a date picker limited to tomorrow or later. A date in the future is sent
 * as a tabletOperation holidayMode request with true and the date formatted in UTC. When the mode
 * is on, a click sends false with a null date. The listener is told right after each request, but
 * the image changes only through the holiday-mode events, which are received only while the window
 * is visible.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.HolidayModeListener;

import app.res2.DrawableResIds;
import app.res2.ResourceIdsB;

import app.protocol.MessageType;
import app.protocol.MessageType2;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NewHolidayModeButton extends AppCompatImageView implements HolidayModeListener {
    private HolidayModeButtonListener listener;

    public NewHolidayModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        updateImage();
        setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        // Reads the mode's current state at click time; the listener is notified immediately after
        // sending, not when the change is confirmed.
        if (!ESmartLiveApplication.getHolidayMode().isOn()) {
            showDatePicker();
        } else {
            ESmartLiveApplication.getXmppConnHelper()
                    .cmdRequest(MessageType.tabletOperation, MessageType2.holidayMode, false, null);
            notifyListener(false);
        }
    }

    private void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.getInstance keeps the current time of day, so the sent moment is the picked day
        // at the current local time, formatted in UTC where the Z pattern yields +0000.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        TimeZone tz = TimeZone.getTimeZone("UTC");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US);
        df.setTimeZone(tz);
        String dateStr = df.format(cal.getTime());

        // Send only if the date is in the future
        if (cal.getTime().getTime() > System.currentTimeMillis()) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.holidayMode, true, dateStr);
            notifyListener(true);
        }
    }

    private void showDatePicker() {
        // Tomorrow is both the preselected day and the minimum, so today and earlier days cannot
        // be chosen; the month stays 0-based as Calendar and the picker callback both use.
        Calendar minDay = Calendar.getInstance();
        minDay.add(Calendar.DATE, 1);

        DatePickerDialog datePicker = new DatePickerDialog(getContext(),
                DrawableResIds.datePickerTheme,
                this::onDatePicked,
                minDay.get(Calendar.YEAR),
                minDay.get(Calendar.MONTH),
                minDay.get(Calendar.DATE));

        datePicker.getDatePicker().setMinDate(minDay.getTimeInMillis());
        datePicker.show();
    }

    private void setImageResource(boolean on) {
        if (on) {
            setImageResource(ResourceIdsB.holidayModeOn);
        } else {
            setImageResource(ResourceIdsB.holidayModeOff);
        }
    }

    public interface HolidayModeButtonListener {
        void onStateChanged(boolean on);
    }

    public void notifyListener(boolean on) {
        if (listener != null) listener.onStateChanged(on);
    }

    /**
     * Updates the image based on the holiday mode state.
     */
    public void updateImage() {
        // In edit mode, such as a layout preview, application state is not read and the on image
        // is shown.
        if (!isInEditMode()) {
            setImageResource(ESmartLiveApplication.getHolidayMode().isOn());
        } else {
            setImageResource(true);
        }
    }

    @Override
    public void onHolidayModeOffReceived() {
        updateImage();
    }

    @Override
    public void onHolidayModeOnReceived(Date date) {
        updateImage();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (!isInEditMode()) {
            // The button listens only while its window is visible; calling updateImage on becoming
            // visible picks up changes made while it was not registered, and any other visibility
            // removes the listener.
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getHolidayMode().addListener(this);
                updateImage();
            } else {
                ESmartLiveApplication.getHolidayMode().removeListener(this);
            }
        }
    }

    public void setListener(HolidayModeButtonListener listener) {
        this.listener = listener;
    }
}
