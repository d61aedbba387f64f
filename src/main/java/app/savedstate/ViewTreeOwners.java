package app.savedstate;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewTreeOwners {
    public static final void setViewTreeOwner(@NonNull View $this$setViewTreeOwner, @NonNull SavedStateOwner owner) {
        // Stores owner under ViewTags.viewTagKey; a later call replaces the earlier owner.
        $this$setViewTreeOwner.setTag(ViewTags.viewTagKey, owner);
    }
}
