package app.bindings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentUtils {
    /**
     * False when no fragment carries the tag; otherwise M0 decides.
     */
    public static boolean isFragmentShown(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return (fragment != null) && fragment.M0();
    }
}
