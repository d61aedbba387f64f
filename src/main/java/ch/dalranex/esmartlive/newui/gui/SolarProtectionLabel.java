/*
 * Text view that shows an on or off text for the application's shared solar protection state. It
 * subscribes to that state only while its window is visible, and it rereads the shared state on
 * each notification. In the layout editor it skips the application singletons and always shows the
 * on text.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.view.View;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.listeners.SolarProtectionStateListener;

import app.res2.StringValueIds;

public final class SolarProtectionLabel extends androidx.appcompat.widget.AppCompatTextView implements
    SolarProtectionStateListener {
  public SolarProtectionLabel(Context context) {
    super(context);
    init();
  }

  private final void setLabelResource(boolean isOn) {
    if (isOn) {
      setText(StringValueIds.solarProtectionOnText);
    } else {
      setText(StringValueIds.solarProtectionOffText);
    }
  }

  private final void init() {
    updateLabel();
  }

  @Override
  public void onSolarProtectionStateReceived(boolean isOn) {
    updateLabel();
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (!isInEditMode()) {
      if (visibility == View.VISIBLE) {
        ESmartLiveApplication.getSolarProtectionState().addListener((SolarProtectionStateListener) this);
      } else {
        ESmartLiveApplication.getSolarProtectionState().removeListener((SolarProtectionStateListener) this);
      }
    }
  }

  public final void updateLabel() {
    // Edit mode means a layout preview, where the application state is not touched.
    if (!isInEditMode()) {
      setLabelResource(ESmartLiveApplication.getSolarProtectionState().isOn());
    } else {
      setLabelResource(true);
    }
  }
}
