/*
 * Image button that measures normally and then shrinks to a square of its smaller side, so a
 * 200x120 measure becomes 120x120.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class SquareImageButtom extends AppCompatImageButton {

	public SquareImageButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size,size);
	}

}
