/*
 * Image view that becomes square on measure, growing or shrinking to fit according to a scaleMode
 * attribute read once in the constructor.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.res2.R;

public class SquareImageView extends AppCompatImageView {

    private int scaleMode;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,R.StyleableIndexIds.SquareImageView,0,0);
        
        try {
            // Defaults to 0 when the attribute is missing. The finally block recycles the array
            // even if reading fails.
            scaleMode = a.getInt(R.StyleableIndexIds.SquareImageView_scaleMode, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size;
        // Mode 0 uses the larger side and any other value uses the smaller. A 200x120 measure
        // becomes 200x200 in mode 0 and 120x120 otherwise.
        if (scaleMode==0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        } else {
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size,size);
    }
}
