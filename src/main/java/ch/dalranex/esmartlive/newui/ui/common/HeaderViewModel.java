package ch.dalranex.esmartlive.newui.ui.common;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.bindings.Navigator;
import app.livedata.SingleLiveEvent;
import app.res2.ResourceIdsB;

/**
 * Provides input and output from a common header view
 *
 * ViewModel to coordinate IO from a common header view
 */
public class HeaderViewModel extends ViewModel {
  /** Stores a status message to be displayed */
  private final MutableLiveData statusMessage = new MutableLiveData();
  /** Stores some extra info of an extra button display */
  private final MutableLiveData extraButtonInfo = new MutableLiveData(
    new HeaderExtraButtonInfo(
      false,
      ResourceIdsB.extra_button_icon
    )
  );
  /** Stores a callback for extra button clicks */
  private final SingleLiveEvent extraButtonClicks = new SingleLiveEvent();

  /** Initialises a new instance of this class*/
  @Inject
  public HeaderViewModel() { }

  /** Returns the live event on this extra button */
  public LiveData getExtraButtonClicks() {
    return extraButtonClicks;
  }

  /**
   * Starts hidden with ResourceIdsB.extra_button_icon until setExtraButtonInfo replaces it.
   */
  public LiveData getExtraButtonInfo() {
    return extraButtonInfo;
  }

  /** Returns all the status live message */
  public LiveData getStatusMessage() {
    return statusMessage;
  }

  /**
   * Delegates to the navigator for the given activity
   *
   * @param activity The activity triggering the action
   */
  public void hideKeyboard(Activity activity) {
    // Despite the method name, this only calls Navigator.openScreenLauncher.
    Navigator.openScreenLauncher(activity);
  }

  /** Triggers the click action on the extra button */
  public void triggerExtraButton() {
    // The click event carries the current button info. It is emitted even when that info marks the
    // button as not visible.
    HeaderExtraButtonInfo buttonInfo = (HeaderExtraButtonInfo)
      extraButtonInfo.getValue();
    extraButtonClicks.setValue(buttonInfo);
  }

  /** Updates the extra button info with new state */
  public void setExtraButtonInfo(HeaderExtraButtonInfo extraButtonInfo) {
    this.extraButtonInfo.setValue(extraButtonInfo);
  }

  /**
   * Updates the status message to be displayed
   *
   * @param message The message to be displayed on the header
   */
  public void setStatusMessage(final String message) {
    this.statusMessage.setValue(message);
  }
}
