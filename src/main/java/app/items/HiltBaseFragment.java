package app.items;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.g_2;

import q9.b_2;
import q9.c_2;
import q9.d_2;

/**
 * Sets up the context wrapper and runs member injection for MessagesFragment once, whichever
 * attach callback arrives first.
 */
abstract class HiltBaseFragment extends BaseFooterActivity implements b_2 {
  private ContextWrapper contextWrapper;

  private boolean injected;

  /**
   * Volatile is required for the double-checked locking below, so no thread sees a partly
   * constructed manager.
   */
  private volatile g_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * The wrapper and the injected flag are computed together, once, from the same base context.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.W(), this);
      injected = l9.a_2.a(super.W());
    }
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }
  public final g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private boolean injectionDone = false;
  /**
   * Both attach callbacks call this method, and the flag keeps injection to a single run per
   * instance.
   */
  protected void inject() {
    if (!injectionDone) {
      injectionDone = true;
      ((FragmentInjector) h()).inject3(
          (MessagesFragment) d_2.a(this));
    }
  }

  @Override
  public void R0(Activity activity) {
    super.R0(activity);
    ContextWrapper wrapper = contextWrapper;
    c_2
        .d(
            wrapper == null || g_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void S0(Context context) {
    super.S0(context);
    initContext();
    inject();
  }

  @Override
  public Context W() {
    if (super.W() == null && !injected) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  @Override
  public LayoutInflater e1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.e1(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }

  @Override
  public final Object h() {
    return getComponentManager().h();
  }

  @Override
  public o0_2.b_2 v() {
    return o9.a_2.b(this, super.v());
  }
}
