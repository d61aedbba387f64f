/*
 * Text label showing whether regulated freecooling is on. It reads the shared application model
 * when it is built and again on each model notification. It listens only while its window is
 * visible.
 */
package app.thermometer;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.RegulatedFreecoolingListener;

import app.res2.StringValueIds;

public final class FreecoolingLabelView extends AppCompatTextView implements RegulatedFreecoolingListener {

    public FreecoolingLabelView(Context context) {
        super(context);
        init();
    }

    /**
     * Chooses between two string resources, so the label has only the on text and the off text.
     */
    private void setLabelResource(boolean freecoolingOn) {
        if (freecoolingOn) {
            setText(StringValueIds.freecooling_on);
        } else {
            setText(StringValueIds.freecooling_off);
        }
    }

    private void init() {
        updateLabel();
    }

    @Override
    public void onRegulatedFreecoolingReceived(boolean isOn) {
        updateLabel();
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getRegulatedFreeCoolingMode().addListener(this);
            } else {
                ESmartLiveApplication.getRegulatedFreeCoolingMode().removeListener(this);
            }
        }
    }

    /**
     * In the layout editor preview, the on text is shown without reading the application model; at
     * run time the label mirrors the model's isOn value.
     */
    public void updateLabel() {
        if (!isInEditMode()) {
            setLabelResource(ESmartLiveApplication.getRegulatedFreeCoolingMode().isOn());
        } else {
            setLabelResource(true);
        }
    }

}
