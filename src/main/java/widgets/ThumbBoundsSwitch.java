/*
 * Seek bar that filters down-presses by the thumb's bounds and keeps its own reference to the
 * thumb drawable, recorded through setThumb.
 */
package widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/*
 * Only accepts a touch that goes down inside the thumb's bounds,
 * so dragging starts only when the thumb itself is touched.
 */
public abstract class ThumbBoundsSwitch extends AppCompatSeekBar {

    /**
     * Drawable last passed to setThumb; its bounds are read on each down-press.
     */
    private Drawable thumb;

    public ThumbBoundsSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press counts only if x lies within left..right and y within top..bottom, edges
            // included; otherwise returning false means later events of that gesture aren't
            // delivered here.
            if (!(event.getX() >= thumb.getBounds().left)) return false;
            if (!(event.getX() <= thumb.getBounds().right)) return false;
            if (!(event.getY() <= thumb.getBounds().bottom)) return false;
            if (!(event.getY() >= thumb.getBounds().top)) return false;

            super.onTouchEvent(event);
        }
        else {
            super.onTouchEvent(event);
        }

        // Reports every event reaching this point as handled, whatever the superclass returned.
        return true;
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Stored after the superclass has taken the drawable.
        this.thumb = thumb;
    }
}
