/*
 * Abstract base that gives code typed, public access to the twenty-one views of a camera screen
 * layout. A subclass resolves the views and passes them to the single constructor, together with
 * the binding component, the root view and the observed-field count. The constructor forwards
 * those three values to ViewDataBinding and stores each view in a final field, so the references
 * cannot change for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.niqdev.mjpeg.MjpegSurfaceView;

public abstract class CameraViewBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final Group controlsGroup;
    public final TextView titleText;
    public final ConstraintLayout headerLayout;
    public final Guideline topGuide;
    public final TextView subtitleText;
    public final ImageView thumbnailOne;
    public final ImageView thumbnailTwo;
    public final ImageView thumbnailThree;
    public final ImageView thumbnailFour;
    public final Guideline middleGuide;
    public final Guideline bottomGuide;
    public final ConstraintLayout footerLayout;
    public final ImageButton refreshButton;
    public final Group statusGroup;
    public final TextView statusText;
    /**
     * The live-view surface from the MJPEG library, and the only field whose type is not an
     * Android or AndroidX widget.
     */
    public final MjpegSurfaceView cameraView;
    public final ImageButton playButton;
    public final TextView timeText;
    public final ImageButton fullscreenButton;
    public final TextView durationText;

    /**
     * Parameter order is the contract with subclasses. Many parameters share a type (five
     * TextViews, four ImageViews, four ImageButtons, three Guidelines), so a swap between two of
     * them compiles and stores the wrong view without any error.
     */
    protected CameraViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backButton, Group controlsGroup, TextView titleText,
        ConstraintLayout headerLayout, Guideline topGuide, TextView subtitleText,
        ImageView thumbnailOne, ImageView thumbnailTwo, ImageView thumbnailThree,
        ImageView thumbnailFour, Guideline middleGuide, Guideline bottomGuide,
        ConstraintLayout footerLayout, ImageButton refreshButton, Group statusGroup,
        TextView statusText, MjpegSurfaceView cameraView, ImageButton playButton,
        TextView timeText, ImageButton fullscreenButton, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.controlsGroup = controlsGroup;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.topGuide = topGuide;
        this.subtitleText = subtitleText;
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.thumbnailThree = thumbnailThree;
        this.thumbnailFour = thumbnailFour;
        this.middleGuide = middleGuide;
        this.bottomGuide = bottomGuide;
        this.footerLayout = footerLayout;
        this.refreshButton = refreshButton;
        this.statusGroup = statusGroup;
        this.statusText = statusText;
        this.cameraView = cameraView;
        this.playButton = playButton;
        this.timeText = timeText;
        this.fullscreenButton = fullscreenButton;
        this.durationText = durationText;
    }
}
