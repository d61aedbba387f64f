/*
 * Stores a SavedStateRegistryOwner as a tag on a view, under the key in ViewTags. getTag with that
 * same key reads it back.
 */
package app.savedstate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.savedstate.SavedStateRegistryOwner;

public abstract class ViewTreeOwners {
    public static final void setViewTreeOwner(@NonNull View $this$setViewTreeOwner, @NonNull SavedStateRegistryOwner owner) {
        $this$setViewTreeOwner.setTag(ViewTags.viewTagKey, owner);
    }
}
