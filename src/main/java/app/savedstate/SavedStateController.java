package app.savedstate;

import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Controller to manage the attached SavedStateRegistry
 */
public final class SavedStateController {

    /**
     * The controller never replaces the owner or the registry; one registry belongs to one owner.
     */
    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistry registry;
    /**
     * Set once performAttach has succeeded, so performRestore attaches at most once.
     */
    private boolean restored;

    private SavedStateController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.registry = new SavedStateRegistry();
    }

    /**
     * The constructor is private, so this is the only way to build a controller.
     */
    public static final Companion companion = new Companion();
    /**
     * Create a new SavedStateController
     *
     * @param owner that will have it's SavedStateRegistry managed by this object.
     * @return a new SavedStateController
     */
    @NonNull
    public static final SavedStateController create(@NonNull SavedStateRegistryOwner owner) {
        return companion.create(owner);
    }

    /**
     * Returns the attached {@link SavedStateRegistry}
     *
     * @return attached {@link SavedStateRegistry}
     */
    @NonNull
    public SavedStateRegistry getRegistry() {
        return registry;
    }

    /**
     * Attaches the registry to the owner's lifecycle and registers a {@link Recreator}.
     * Must be called while the owner's lifecycle is still INITIALIZED.
     */
    @MainThread
    public final void performAttach() {
        final Lifecycle lifecycle = owner.getLifecycle();
        // Throws on any other state, including CREATED, so it must run before the owner's
        // lifecycle advances.
        if (lifecycle.getCurrentState()
                != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException(("Restarter must be created only during "
                    + "owner's initialization stage").toString());
        }
        lifecycle.addObserver(new Recreator(owner));
        registry.performAttach$savedstate_release(lifecycle);
        // Without this flag a later performRestore would attach again, and that throws once the
        // lifecycle has left INITIALIZED.
        restored = true;
    }

    /**
     * Restores the registry from the given state, attaching it first if that has not happened yet.
     * Fails once the owner has reached STARTED.
     *
     * @param saved state or null
     */
    @MainThread
    public final void performRestore(@Nullable Bundle saved) {
        // Attaching here still requires INITIALIZED; otherwise performAttach throws.
        if (!restored) {
            performAttach();
        }
        Lifecycle lifecycle = owner.getLifecycle();
        // Allowed only below STARTED, e.g. INITIALIZED or CREATED; STARTED or RESUMED throws.
        if (!(!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED))) {
            throw new IllegalStateException(("performRestore cannot be called when owner is "
                    + ((Object) lifecycle.getCurrentState())).toString());
        }
        // saved may be null and is passed through as given.
        registry.performRestore$savedstate_release(saved);
    }

    /**
     * Saves the registry's state.
     *
     * @param outBundle a bundle to put saved state to
     */
    @MainThread
    public final void performSave(@NonNull Bundle outBundle) {
        registry.performSave(outBundle);
    }

    public static final class Companion {
        private Companion() {
        }

        @NonNull
        public final SavedStateController create(@NonNull SavedStateRegistryOwner owner) {
            return new SavedStateController(owner);
        }
    }
}
