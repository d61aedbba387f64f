/*
 * Image button that shows and flips the shared hourly movements state. The icon is set from the
 * state on construction and on each state notification, which the view receives only while its
 * window is visible. A click that demo mode does not take over flips the state, updates the icon,
 * stores the new value, sends a tablet operation command and logs "on" or "off".
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.HourlyMovementsStateListener;

import app.res2.ResourceIdsB;

import app.protocol.MessageType;
import app.protocol.MessageType2;

public final class HourlyMovementsToggle extends AppCompatImageView implements HourlyMovementsStateListener {
  public static final Companion Companion = new Companion();
  private static String offValue = "off";
  private static String onValue = "on";

  public HourlyMovementsToggle(Context context) {
    super(context);
    setup();
  }

  private final void setup() {
    updateState();

    setOnClickListener(new View.OnClickListener() { @Override public final void onClick(View view) {
      onToggleClick(HourlyMovementsToggle.this, view);
    }
    });
  }

  /**
   * Static handler that receives the toggle as a parameter; the clicked view argument is not used.
   */
  private static final void onToggleClick(HourlyMovementsToggle toggle, View view) {
    // When executeDemoMode returns true, the click changes, sends and logs nothing here.
    if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
      // The new value is the inverse of the shared state, not of the icon; for example, a stored
      // off becomes on.
      boolean isOn = !ESmartLiveApplication.getHourlyMovementsState().isOn();
      toggle.setImageResource(isOn);

      ESmartLiveApplication.getHourlyMovementsState().setIsOn(isOn);

      // The command carries the new boolean value with the tablet operation and hourly movements
      // message types.
      ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.tabletOperation,
          MessageType2.hourlyMovements, isOn);

      ESmartLiveApplication.getServiceController().logHourlyMovements(isOn ?
          onValue : offValue);
    }
  }

  private final void setImageResource(boolean isOn) {
    if (isOn) {
      setImageResource(ResourceIdsB.hourlyMovementsOnIcon);
    } else {
      setImageResource(ResourceIdsB.hourlyMovementsOffIcon);
    }
  }

  public final void updateState() {
    // In the layout editor the application singletons are skipped and the on icon is shown.
    if (!isInEditMode()) {
      setImageResource(ESmartLiveApplication.getHourlyMovementsState().isOn());
    } else {
      setImageResource(true);
    }
  }

  @Override
  public void onHourlyMovementsStateReceived(boolean isOn) {
    updateState();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (!isInEditMode()) {
      if (visibility == View.VISIBLE) {
        ESmartLiveApplication.getHourlyMovementsState().addListener((HourlyMovementsStateListener) this);
      } else {
        ESmartLiveApplication.getHourlyMovementsState().removeListener((HourlyMovementsStateListener) this);
      }
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
