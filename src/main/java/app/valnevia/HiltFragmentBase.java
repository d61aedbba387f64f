/*
 * Ties a fragment to Hilt's fragment component and, once per instance, passes it to
 * ValneViaListener.onScreenUpdated, with the generated component cast to ValneViaListener. Each
 * onAttach overload calls super.onAttach, then ensureContext to build the wrapped context, then
 * inject, which obtains the component through generatedComponent and the lazily created
 * componentManager. getContext and the cloned layout inflater expose contexts wrapped for this
 * fragment, and the default ViewModel factory is wrapped too. The wrapper depends on
 * super.getContext(), so it can only be built after super.onAttach.
 */
package app.valnevia;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ch.dalranex.esmartlive.newui.ui.common.BaseFooterActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



/**
 * Attach-time setup whose one-time step hands an ValneViaFragment to
 * ValneViaListener.onScreenUpdated.
 */
public abstract class HiltFragmentBase extends BaseFooterActivity implements GeneratedComponentManagerHolder {
	private ContextWrapper componentContext;
	/**
	 * Assigned together with componentContext in ensureContext; when true, getContext returns the
	 * wrapper even if the base context is null.
	 */
	private boolean contextInjected;
	/**
	 * volatile makes the unsynchronized null check in componentManager safe to pair with the
	 * locked creation.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Guards the single listener call; it is a plain field with no locking around it.
	 */
	private boolean injected = false;

	/**
	 * A no-op once the wrapper exists, so the first base context seen is the one kept.
	 */
	private void ensureContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Double-checked locking: after the first creation the lock is skipped, and the second null
	 * test inside it stops a duplicate manager when two threads race.
	 */
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Subclasses may return another manager; this runs at most once per instance, under
	 * componentLock.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Marked before the call so a throwing listener is not called again on a later attach.
			injected = true;
			// A ClassCastException here means the generated component does not implement
			// ValneViaListener.
			ValneViaListener valneViaListener = ((ValneViaListener) generatedComponent());
			// The checked cast requires the runtime object to be a ValneViaFragment.
			ValneViaFragment valneViaFragment = (ValneViaFragment) UnsafeCasts.unsafeCast(this);
			valneViaListener.onScreenUpdated(valneViaFragment);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Captured before ensureContext runs, so the check compares against a wrapper from a
		// previous attach; null on the first attach.
		ContextWrapper componentContext = this.componentContext;
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// No same-activity check runs in this overload; the injected flag still keeps the listener
		// call to one.
		ensureContext();
		inject();
	}

	@Override
	public Context getContext() {
		// Before attachment there is no context unless the flag read in ensureContext is set
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		// After detach this only returns the existing wrapper, since contextInjected is true only
		// once ensureContext has built one.
		ensureContext();
		return componentContext;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// Wraps the inflater itself rather than reusing componentContext, so inflated views get a
		// context bound to this fragment.
		LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
		return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The superclass factory is passed into Hilt's helper, which returns the factory used
		// instead.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
