package app.savedstate;

import androidx.savedstate.R;

/** Holds the view tag key under which the saved state owner is stored. */
public abstract class ViewTags {
    /**
     * Tag id under which setViewTreeOwner stores the owner on a view.
     */
    public static int viewTagKey = R.id.view_tree_saved_state_registry_owner;
}
