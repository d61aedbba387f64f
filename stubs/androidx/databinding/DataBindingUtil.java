// Stand-in for androidx.databinding.DataBindingUtil of databinding-runtime (not served): inflates a
// layout and binds it through the app's mapper, androidx.databinding.DataBinderMapperImpl, the class
// that the data-binding compiler generates for an app (loaded by name, as the build may leave it out).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final String APP_MAPPER = "androidx.databinding.DataBinderMapperImpl";
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // When the generated app mapper cannot be loaded, this stub falls back to an empty
                // merged mapper, so every inflate and bind returns null. The library refers to
                // that generated class directly and has no such fallback.
                mapper = new MergedDataBinderMapper(); // no app mapper: no layout has a binding
            }
        }
        return mapper;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        int childrenBefore = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attachToParent || parent == null) {
            return bind(view, layoutId);
        }
        return bindAdded(parent, childrenBefore, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAdded(content, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindAdded(ViewGroup parent, int from, int layoutId) {
        int added = parent.getChildCount() - from;
        if (added == 1) {
            return bind(parent.getChildAt(from), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(from + i);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) mapper().getDataBinder(null, roots, layoutId);
        return binding;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) mapper().getDataBinder(null, root, layoutId);
    }
}
