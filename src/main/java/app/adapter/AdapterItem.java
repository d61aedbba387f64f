package app.adapter;

/**
 * One row of a tree list. Its view type is the layout id of the binder that draws it.
 */
public interface AdapterItem {
    int getViewType();
}
