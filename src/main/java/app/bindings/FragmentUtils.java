package app.bindings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentUtils {
    /**
     * False when no fragment carries the tag; otherwise isVisible decides.
     */
    public static boolean isFragmentShown(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return (fragment != null) && fragment.isVisible();
    }
}
