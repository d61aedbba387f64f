package ch.dalranex.esmartlive.newui.ui.publictransportation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o0_2;

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;

import dagger.hilt.android.internal.managers.g_2;

import app.scenes.AddFragmentCallback;

/**
 * Base class that creates the component manager lazily, wraps the context and injects the fragment
 * only once.
 */
abstract class HiltFragmentBase extends BaseFragment
    implements q9.b_2 {

  private volatile g_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private ContextWrapper contextWrapper;
  private boolean contextFixNeeded;

  private void initializeContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper and contextFixNeeded are derived once, from the same base context.
      contextWrapper = g_2.b(super.W(), this);
      contextFixNeeded = l9.a_2.a(super.W());
    }
  }

  @Override
  public void R0(Activity activity) {
    super.R0(activity);
    ContextWrapper wrapper = contextWrapper;
    // The first attach always passes because the wrapper is still null. A later attach to a
    // different activity fails this check.
    q9.c_2.d(
        wrapper == null || g_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContextWrapper();
    injectOnce();
  }

  @Override
  public void S0(Context context) {
    super.S0(context);
    initializeContextWrapper();
    injectOnce();
  }

  @Override
  public Context W() {
    // Returns null only when there is no base context and contextFixNeeded is false. Otherwise the
    // wrapper is built on demand.
    if (super.W() == null && !contextFixNeeded) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater e1(Bundle savedInstanceState) {
    LayoutInflater inflater = super.e1(savedInstanceState);
    // The inflater is cloned so that inflated views use the context from g_2.c.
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

  public final g_2 getComponentManager() {
    // Double-checked locking. The volatile field ensures other threads see a fully constructed
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  // Members are injected only on the first attach
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant attach cannot inject twice. The cast
      // requires this to be a PublicTransportationAddFragment.
      injected = true;
      ((AddFragmentCallback) h()).inject((PublicTransportationAddFragment) q9.d_2.a(this));
    }
  }
}
