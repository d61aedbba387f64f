/*
 * Holds the current panel state of the shared footer and derives from it the label, visibility,
 * toggleability and expanded flag that the footer view observes. setState stores the state and
 * then updates the expanded flag. The label, visibility and toggleable streams are mapped from the
 * state LiveData. emitCurrentClick sends the current state through clickEvent, a SingleLiveEvent.
 * The two static methods apply a state or an expanded flag to a Button or an ImageView and ignore
 * other view types.
 */
package ch.dalranex.esmartlive.newui.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.livedata.SingleLiveEvent;
import app.repository.LocaleProvider;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

public class FooterViewModel extends ViewModel {

    private final MutableLiveData state = new MutableLiveData();

    private final SingleLiveEvent<PanelState> clickEvent = new SingleLiveEvent<>();

    private final MutableLiveData expanded = new MutableLiveData();

    private LocaleProvider labelProvider;

    public FooterViewModel(LocaleProvider p) {
        this.labelProvider = p;
    }

    /**
     * The expanded and collapsed variants of a screen share one label; NONE and any unlisted state
     * fall through to "-".
     */
    private String getLabel(PanelState s) {
        switch (s) {
            case SCREEN_LAUNCHER_EXPANDED:
            case SCREEN_LAUNCHER_COLLAPSED:
                return labelProvider.getString2(StringValueIds.o0);
            case ENERGY_HISTORY_EXPANDED:
            case ENERGY_HISTORY_COLLAPSED:
                return labelProvider.getString2(StringValueIds.b);
            case OBJECTIVES_EXPANDED:
            case OBJECTIVES_COLLAPSED:
                return labelProvider.getString2(StringValueIds.J2);
            case PUBLIC_TRANSPORTATION_EXIT_EDIT:
                return labelProvider.getString2(StringValueIds.Q);
            case SCENES_CONFIG_EXPANDED:
            case SCENES_CONFIG_COLLAPSED:
                return labelProvider.getString2(StringValueIds.H1);
            case PUBLIC_TRANSPORTATION_EDIT:
                return labelProvider.getString2(StringValueIds.K);

            case CONNECTIONS_ADD_TABLET:
                return labelProvider.getString2(StringValueIds.Y1);

            case CONNECT_DEMO_MODE:
                return labelProvider.getString2(StringValueIds.f2);

            default:
            case NONE:
                return "-";
        }
    }

    /**
     * Drives getStateVisible: every value other than NONE counts as visible, including null.
     */
    private static Boolean isSet(PanelState value) {
        return value != PanelState.NONE;
    }

    /**
     * Drives getToggleable: true only for states not excluded below. For example,
     * SCREEN_LAUNCHER_EXPANDED and SCREEN_LAUNCHER_COLLAPSED give true, while OBJECTIVES_EXPANDED
     * gives false.
     */
    private static Boolean isPlainState(PanelState s) {
       return s != PanelState.NONE && s != PanelState.CONNECT_DEMO_MODE &&
               s != PanelState.CONNECTIONS_ADD_TABLET  &&
               s != PanelState.ENERGY_HISTORY_COLLAPSED      &&
               s != PanelState.ENERGY_HISTORY_EXPANDED       &&
               s != PanelState.OBJECTIVES_COLLAPSED          &&
               s != PanelState.OBJECTIVES_EXPANDED           &&
               s != PanelState.PUBLIC_TRANSPORTATION_EDIT   &&
               s != PanelState.PUBLIC_TRANSPORTATION_EXIT_EDIT &&
               s != PanelState.SCENES_CONFIG_COLLAPSED &&
               s != PanelState.SCENES_CONFIG_EXPANDED ;
    }

    private void setExpanded(boolean isExpanded) {
        expanded.setValue(isExpanded);
    }

    /**
     * A null state leaves expanded unchanged. Otherwise the five listed states, including
     * PUBLIC_TRANSPORTATION_EXIT_EDIT, set it true, and every other state sets it false.
     */
    private void applyExpansion(PanelState s) {
        if (s == null) {
            return;
        }
        switch (s) {
            case SCREEN_LAUNCHER_EXPANDED:
            case ENERGY_HISTORY_EXPANDED:
            case OBJECTIVES_EXPANDED:
            case PUBLIC_TRANSPORTATION_EXIT_EDIT:
            case SCENES_CONFIG_EXPANDED:
                setExpanded(true);
                break;
            default:
                setExpanded(false);
                break;
        }
    }

    /**
     * Expanded states get the s0 end drawable and collapsed states get t0. Any other state removes
     * the end drawable. A null state or a view that is not a Button is left untouched.
     */
    public static void setStateDrawable(View view, PanelState value) {
        if (view instanceof Button && value != null) {
            Button b = (Button) view;
            switch (value) {
                case SCREEN_LAUNCHER_EXPANDED:
                case ENERGY_HISTORY_EXPANDED:
                case OBJECTIVES_EXPANDED:
                case PUBLIC_TRANSPORTATION_EXIT_EDIT:
                case SCENES_CONFIG_EXPANDED:
                    b.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIdsB.s0, 0);
                    break;
                case SCREEN_LAUNCHER_COLLAPSED:
                case ENERGY_HISTORY_COLLAPSED:
                case OBJECTIVES_COLLAPSED:
                case PUBLIC_TRANSPORTATION_EDIT:
                case SCENES_CONFIG_COLLAPSED:
                    b.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIdsB.t0, 0);
                    break;
                default:
                    b.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }
        }
    }

    /**
     * Views that are not ImageViews are ignored; true shows f1 and false shows e1.
     */
    public static void setToggleImage(View view, boolean isExpanded) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;

            imageView.setImageResource(isExpanded ? ResourceIdsB.f1 : ResourceIdsB.e1);
        }
    }

    /**
     * Sets state first, then derives expanded from the same value. LiveData.setValue must be
     * called on the main thread.
     */
    public void setState(PanelState ps) {
        state.setValue(ps);
        applyExpansion(ps);
    }

    public LiveData<PanelState> getClickEvent() {
        return clickEvent;
    }

    public LiveData getState () {
        return state;
    }

    /**
     * Each call builds a new mapped LiveData, so a caller should obtain it once and keep observing
     * that instance.
     */
    public LiveData getStateLabel() {
        return Transformations.map(state, value -> getLabel((PanelState) value));
    }

    public LiveData getExpanded() {
        return expanded;
    }

    public LiveData getStateVisible() {
        return Transformations.map(state, value -> isSet((PanelState) value));
    }

    public LiveData getToggleable() {
        return Transformations.map(state, value -> isPlainState((PanelState) value));
    }

    /**
     * Sends whatever state is current, which is null if setState has never been called.
     */
    public void emitCurrentClick() {
        PanelState ps = (PanelState) state.getValue();
        clickEvent.setValue(ps);
    }



}
