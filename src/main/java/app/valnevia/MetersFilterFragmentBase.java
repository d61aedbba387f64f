/*
 * Connects ValneViaFilterMetersFragment to Hilt's fragment component, creating a wrapped context
 * and injecting members when the fragment attaches. Both onAttach overloads call super.onAttach,
 * then ensureContext, then inject; inject reaches the component through generatedComponent, which
 * builds the component manager on first use. getContext returns the shared wrapper, the layout
 * inflater is cloned with its own wrapper, and the ViewModel factory is passed through Hilt's
 * helper. The wrapper reads super.getContext(), so ensureContext must follow super.onAttach.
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

import ch.dalranex.esmartlive.newui.ui.common.BaseFragment;
import ch.dalranex.esmartlive.newui.ui.valnevia.ValneViaFilterMetersFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



/**
 * Attach-time setup for ValneViaFilterMetersFragment. Members are injected once, by whichever
 * onAttach overload runs first.
 */
public abstract class MetersFilterFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
	private ContextWrapper componentContext;
	/**
	 * Only assigned when ensureContext creates the wrapper; true lets getContext keep returning
	 * that wrapper after the base context is gone.
	 */
	private boolean contextInjected;
	/**
	 * volatile so a thread taking the fast path in componentManager sees a fully constructed
	 * manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	/**
	 * Creates the wrapper only while componentContext is null; every later call keeps the first
	 * one.
	 */
	private void ensureContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Taken before ensureContext so it reflects any earlier attach; on a first attach it is
		// null and the check passes.
		ContextWrapper componentContext = this.componentContext;
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Lacks the same-activity check of the Activity overload; injection still happens only
		// once because of the injected flag.
		ensureContext();
		inject();
	}

	@Override
	public Context getContext() {
		// Before attachment there is no context unless the flag read in ensureContext is set
		if (super.getContext() == null && !contextInjected) {
			return null;
		}
		// When the base context is null but the flag is true, the wrapper was already built, so
		// this returns it without change.
		ensureContext();
		return componentContext;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
		// The inflater's own context, not componentContext, is wrapped, so views inflated through
		// the clone carry a wrapper bound to this fragment.
		return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Double-checked locking: the outer test avoids locking once the manager exists, and the inner
	 * test prevents two racing threads from each creating one.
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
	 * Subclasses can supply another manager; componentManager calls this at most once per instance
	 * while holding componentLock.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Set ahead of the injector call, so injection that throws is not retried on a later
			// attach.
			injected = true;
			// Throws ClassCastException if the component does not implement
			// MetersFilterFragmentInjector.
			MetersFilterFragmentInjector injector = ((MetersFilterFragmentInjector) generatedComponent());
			// The checked cast passes only when this instance is a ValneViaFilterMetersFragment.
			ValneViaFilterMetersFragment valneViaFilterMetersFragment =
					(ValneViaFilterMetersFragment) UnsafeCasts.unsafeCast(this);
			injector.inject(valneViaFilterMetersFragment);
		}
	}
}
