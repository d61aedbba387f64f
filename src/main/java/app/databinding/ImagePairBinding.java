/*
 * Typed holder for a layout with two images and two texts under a ConstraintLayout root. bind
 * finds each child by id and constructs the holder only when all four exist. Otherwise it throws
 * NullPointerException with the missing id's resource name. The inflate overloads create the
 * layout and delegate to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding {
    public final ImageView firstImage;
    public final TextView firstText;
    public final ImageView secondImage;
    public final TextView secondText;
    private final ConstraintLayout rootView;

    private ImagePairBinding(final ConstraintLayout rootView, final ImageView firstImage, final ImageView secondImage, final TextView firstText, final TextView secondText) {
        super();
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * The second image is resolved through ResourceIds.iconImage. Lookups run in the order first
     * image, that icon, first text, second text, and id keeps the last attempted id for the error
     * message.
     */
    public static ImagePairBinding bind(final View rootView) {
        int id;
        final ImageView imageView;
        if ((imageView = (ImageView)ViewBindings.findChildViewById(rootView, id = ResourceIds.firstImage)) != null) {
            final ImageView imageView2;
            if ((imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, id = ResourceIds.iconImage)) != null) {
                final TextView textView;
                if ((textView = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.firstText)) != null) {
                    final TextView textView2;
                    if ((textView2 = (TextView)ViewBindings.findChildViewById(rootView, id = ResourceIds.secondText)) != null) {
                        return new ImagePairBinding((ConstraintLayout)rootView, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * No parent and no attachment, so the returned root has no parent until the caller adds it.
     */
    public static ImagePairBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ImagePairBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is false; the manual addView below runs only when b is true, and viewGroup
        // must then be non-null.
        final View inflate = layoutInflater.inflate(IdResIds.imagePair, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
