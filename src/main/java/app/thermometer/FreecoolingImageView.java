/*
 * Works as an on/off toggle for regulated freecooling. It shows the state held in the shared
 * application model and redraws whenever that model notifies it, but only while its window is
 * visible. A click flips the state unless demo mode takes the click. When it does flip, it updates
 * its own image, writes the new state into the model and sends a command request carrying the new
 * value.
 */
package app.thermometer;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.RegulatedFreecoolingListener;

import app.res2.ResourceIdsB;

import app.protocol.MessageType;
import app.protocol.MessageType2;

public final class FreecoolingImageView extends AppCompatImageView implements RegulatedFreecoolingListener {

    public FreecoolingImageView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        refreshState();
        setOnClickListener(v -> {
            // If executeDemoMode returns true, the click has no other effect: the state is not
            // changed and no command is sent.
            if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
                boolean newFreecoolingState = !ESmartLiveApplication.getRegulatedFreeCoolingMode().isOn();
                // The image changes before the model is updated and the command is sent. The new
                // state is the negation of the model value, so a model value of false gives true.
                setImage(newFreecoolingState);
                ESmartLiveApplication.getRegulatedFreeCoolingMode().setIsOn(newFreecoolingState);
                ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation, MessageType2.regulatedFreecooling, newFreecoolingState);
            }
        });
    }

    private void refreshState() {
        setImage(ESmartLiveApplication.getRegulatedFreeCoolingMode().isOn());
    }

    private void setImage(boolean freecoolingOn) {
        int drawableId = freecoolingOn ? ResourceIdsB.freecooling_on : ResourceIdsB.freecooling_off;
        setImageResource(drawableId);
    }

    @Override
    public void onRegulatedFreecoolingReceived(boolean isOn) {
        // The isOn argument is not used; the state is read back from the shared model.
        refreshState();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (!isInEditMode()) {
            // The listener is added only while the window is visible and removed for every other
            // visibility value, which avoids updates to a hidden view.
            if (visibility == VISIBLE) {
                ESmartLiveApplication.getRegulatedFreeCoolingMode().addListener(this);
            } else {
                ESmartLiveApplication.getRegulatedFreeCoolingMode().removeListener(this);
            }
        }
    }
}
