package app.res2;

import app.components.ContentScopedComponent;
import app.hilt.GeneratedMarker;

/**
 * Extends no fragment class. It only gathers the content-scope interfaces onto one type.
 */
public abstract class ContentFragment implements ContentScopedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedMarker {
}
