package listeners;

/**
 * Told when a group of an expandable list is expanded or collapsed.
 */
public interface ExpandListener {
    void onExpandChanged(int groupPosition, boolean isExpanded);
}
