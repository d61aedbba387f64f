/*
 * Wraps the views of a profile row layout without any data binding. inflate creates the layout,
 * and bind looks up five required child views by id and stores them with the root. If a lookup
 * fails, bind throws with the resource name of the first missing id, so a caller gets either a
 * complete binding or an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ProfileItemBinding {

    /**
     * Exposed only through getRoot, typed as the layout's ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    private ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView avatarImage,
            @NonNull ImageButton backButton, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards lets the root be
        // returned in both cases; when given, parent still supplies layout parameters. With
        // attachToParent true, parent must be non-null or addView throws.
        View root = inflater.inflate(IdResIds.profileItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out to one shared error path; id is set
        // before every lookup so that it names the view that was missing.
        missingId: {
            id = ResourceIds.titleText;
            // A null result means no view with this id was found below rootView.
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.backButton;
            ImageButton backButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.avatarImage;
            CircularImageView avatarImage = (CircularImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type fails here with a
            // ClassCastException.
            return new ProfileItemBinding((ConstraintLayout) rootView, avatarImage, backButton, iconImage,
                    subtitleText, titleText);
        }
        // Reached only through a break, with id holding the first missing view; getResourceName
        // turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
