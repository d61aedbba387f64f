package app.savedstate;

/** Holds the view tag key under which the saved state owner is stored. */
public abstract class ViewTags {
    /**
     * Tag id under which setViewTreeOwner stores the owner on a view.
     */
    public static int viewTagKey = R.id.savedstateregistryowner_tag;
}
