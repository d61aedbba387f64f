package app.dashboard;

import androidx.fragment.app.Fragment;

/**
 * Fragment that saves its state in d1 and restores it in s1.
 */
public abstract class SavedStateFragment extends Fragment {
    public abstract void saveState();

    public abstract void restoreState();

    /**
     * State is restored only after the superclass step has finished.
     */
    @Override
    public void onStart() {
        super.onStart();
        restoreState();
    }

    /**
     * Saving happens before the superclass step runs.
     */
    @Override
    public void onDestroyView() {
        saveState();
        super.onDestroyView();
    }
}
