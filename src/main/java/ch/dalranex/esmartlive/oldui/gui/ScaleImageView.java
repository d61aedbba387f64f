/*
 * Sizes an image view to keep its drawable's aspect ratio, scaling from whichever dimension the
 * parent constrains. All of the sizing happens in the measure pass, and the image-setting
 * overrides only pass the image on to the superclass.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public class ScaleImageView extends AppCompatImageView {

    public static interface ImageChangeListener {

    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        boolean fixedWidth;

        // Width takes priority. If the width mode is EXACTLY or AT_MOST, width-driven scaling is
        // used even when the height is also fixed. A constrained height is used only when the
        // width is UNSPECIFIED.
        if ((widthMode == View.MeasureSpec.EXACTLY) || (widthMode == MeasureSpec.AT_MOST)) {
            fixedWidth = true;
        } else if ((heightMode == View.MeasureSpec.EXACTLY) || (heightMode == MeasureSpec.AT_MOST)) {
            fixedWidth = false;
        } else {
            // Reached only when both modes are UNSPECIFIED. It runs before the drawable check, so
            // a view with no image also ends up here.
            throw new IllegalStateException("width or height needs to be set to match_parent or a specific dimension");
        }

        // With no drawable, or one with zero intrinsic width, there is no ratio to keep, so the
        // default ImageView measurement is used.
        if ((getDrawable() == null) || (getDrawable().getIntrinsicWidth() == 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (fixedWidth) {
            int iw = getDrawable().getIntrinsicWidth();
            int ih = getDrawable().getIntrinsicHeight();
            // Height follows the width by the image ratio, using integer arithmetic. For example,
            // a 300x200 image with widthSize 600 gives 600*200/300 = 400.
            int height = widthSize * ih / iw;
            int width;

            // A heightSize of zero skips this check. Otherwise, if the scaled height is too tall,
            // the width shrinks instead: with heightSize 300 the same image gets width 300*300/200
            // = 450 and height 300.
            if ((heightSize > 0) && (height > heightSize)) {
                // resize so image is fully shown
                width = iw * heightSize / ih;
                height = heightSize;
            } else {
                // fill width
                width = widthSize;
            }
            // This is set on every width-driven measure, so it replaces any scale type given in
            // the layout once this branch runs.
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            setMeasuredDimension(width, height);
        } else {
            // Height-driven case. The width comes from heightSize by the image ratio, and the
            // measured height is reduced by the grandparent's top and bottom padding, with the
            // grandparent cast to RelativeLayout. For example, a 300x200 image with heightSize 400
            // gets width 600.
            int topMargin = 0;
            if ((getParent() != null) && (getParent().getParent() != null)) {
                topMargin = ((RelativeLayout) getParent().getParent()).getPaddingTop() +
                        ((RelativeLayout) getParent().getParent()).getPaddingBottom();
            }
            setMeasuredDimension(getDrawable().getIntrinsicWidth() * heightSize /
                    getDrawable().getIntrinsicHeight(), heightSize - topMargin);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    public ImageChangeListener getImageChangeListener() {
        return null;
    }

    public void setImageChangeListener(ImageChangeListener imageChangeListener) {
    }
}
