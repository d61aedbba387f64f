/*
 * A 0 to 100 slider that snaps to three states, 0, 1 and 2, at progress 0, 50 and 100. It reports
 * a state to its single StateListener only when that state differs from the last one reported or
 * set from code.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import resources.Drawables;

import widgets.ThumbBoundsSwitch;

import java.util.EventListener;

public class TriStateSeekBar extends ThumbBoundsSwitch implements SeekBar.OnSeekBarChangeListener {

    public interface StateListener extends EventListener {
        void onStateChanged(int state);
    }

    private StateListener listener = null;

    private int state;

    /**
     * The last state reported, or set by setState. It starts at 0, so a first move to state 0 is
     * not reported.
     */
    private int lastNotifiedState;

    public TriStateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }

    private void initSeekBar() {
        setProgressDrawable(ContextCompat.getDrawable(getContext(), Drawables.tristate_seekbar_progress));
        setIndeterminate(false);
        setMax(100);
        setThumb(ContextCompat.getDrawable(getContext(), Drawables.tristate_seekbar_thumb));
        setThumbOffset(getHeight() / 2);
        setOnSeekBarChangeListener(this);
        setPadding(getHeight() / 2, 0, getHeight() / 2, 0);
    }
    
    private void snapToState() {
        // Progress of 25 or less gives state 0, strictly between 25 and 75 gives 1, and 75 or more
        // gives 2: progress 74 snaps to 50, while progress 75 snaps to 100.
        if (getProgress() <= getMax() * 0.25d) {
            state = 0;
            setProgress(0);
        } else if (getProgress() > getMax() * 0.25d && getProgress() < getMax() * 0.75d) {
            state = 1;
            setProgress(getMax() / 2);
        } else {
            state = 2;
            setProgress(getMax());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // setProgress inside snapToState comes back here with fromUser false, so it does not
            // recurse.
            snapToState();
            if (listener != null) {
                if (state != lastNotifiedState) {
                    lastNotifiedState = state;
                    listener.onStateChanged(state);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        // Snaps again on release so the final position matches a state even without a further
        // progress change.
        snapToState();
        if (listener != null) {
            if (state != lastNotifiedState) {
                lastNotifiedState = state;
                listener.onStateChanged(state);
            }
        }
    }

    public void setState(int state) {
        if (state == 0) {
            setProgress(0);
        } else if (state == 1) {
            setProgress(getMax() / 2);
        } else if (state == 2) {
            setProgress(getMax());
        } else {
            // Any other value throws before progress or either field changes.
            throw new IllegalArgumentException("Wrong state: " + state);
        }

        this.state = state;
        // Updating lastNotifiedState means a state set from code is not echoed to the listener,
        // and setProgress from code arrives with fromUser false, so it is ignored too.
        this.lastNotifiedState = state;
    }

    public int getState() {
        return state;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }
}
