/*
 * Shows the presence-simulator image and keeps its selected state in step with the application's
 * presence simulator mode. The state is read at creation and again on each mode notification. The
 * view subscribes to the mode only while its window is visible; in the layout editor it is always
 * shown selected and never subscribes.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.ResourceIdsB;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.PresenceSimulatorModeListener;

public class PresenceSimulatorButton extends androidx.appcompat.widget.AppCompatImageView implements PresenceSimulatorModeListener {

    public PresenceSimulatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setImageResource(ResourceIdsB.presenceSimulator);
        updateSelected();
    }

    public boolean isPresenceSimulatorOn() {
        return ESmartLiveApplication.getPresenceSimulatorMode().isOn();
    }

    public void updateSelected() {
        if (!this.isInEditMode()) {
            setSelected(ESmartLiveApplication.getPresenceSimulatorMode().isOn());
        } else {
            setSelected(true);
        }
    }

    @Override
    public void onPresenceSimulatorModeReceived(boolean enabled) {
        updateSelected();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!this.isInEditMode()) {
            if (visibility == View.VISIBLE) {
                ESmartLiveApplication.getPresenceSimulatorMode().addListener(this);
            } else {
                ESmartLiveApplication.getPresenceSimulatorMode().removeListener(this);
            }
        }

    }

}
