// Stand-in for androidx.databinding.DataBinderMapper of databinding-runtime (not served): maps a
// layout id and its inflated root to the binding class that the data-binding compiler made for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding of a layout with one root view, or null when this mapper doesn't know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding of a layout whose roots are several views (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the libraries that this one depends on, asked when this one has no binding. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
