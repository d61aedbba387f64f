/*
 * Shows the app-wide climate regulation mode as an image. The constructor sets the image at once
 * from the shared mode model. While its window is visible, the view is registered as a listener on
 * that model and redraws on each notification. When the window is hidden, the view unregisters.
 * Each redraw re-reads the mode from the model instead of using a value passed in, so the
 * constructor and the listener callback always take their mode from the same source.
 */
package app.thermometer;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.climate.ClimateRegulationModeType;
import ch.dalranex.esmartlive.model.listeners.ClimateRegulationModeListener;

import app.res2.ResourceIdsB;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * ImageView showing the current climate regulation mode.
 *
 */
public final class ClimateModeImageView extends AppCompatImageView implements ClimateRegulationModeListener {
    /**
     * Holds no state; its public constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * @param ctx is a valid Context.
     */
    public ClimateModeImageView(Context ctx) {
        super(ctx);
        init();
    }

    private void init() {
        refreshImage();
    }

    private void refreshImage() {
        setImage(ESmartLiveApplication.getClimateRegulationMode().getClimateRegulationMode());
    }

    private void setImage(ClimateRegulationModeType mode) {
        // mode_none is the fallback both for a null mode and for any enum constant other than the
        // four handled below.
        int drawableId = ResourceIdsB.mode_none;
        if (mode != null) {
            switch (mode) {
                case Heating:
                    drawableId = ResourceIdsB.mode_heating;
                    break;
                case Cooling:
                    drawableId = ResourceIdsB.mode_cooling;
                    break;
                case AirHeating:
                    drawableId = ResourceIdsB.mode_airheating;
                    break;
                case AirCooling:
                    drawableId = ResourceIdsB.mode_aircooling;
                    break;
                default:
                    break;
            }
        }
        setImageResource(drawableId);
    }

    @Override
    public void onClimateRegulationModeReceived(ClimateRegulationModeType mode) {
        // The mode argument is ignored; refreshImage reads the current mode from the shared model
        // instead.
        refreshImage();
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // In the layout editor preview, no listener is registered on the application-wide model.
        if (!isInEditMode()) {
            if (visibility == VISIBLE) {
                // Each VISIBLE change adds the listener and every other visibility value removes
                // it, so a hidden view stops receiving mode updates.
                ESmartLiveApplication.getClimateRegulationMode().addListener(this);
            } else {
                ESmartLiveApplication.getClimateRegulationMode().removeListener(this);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
