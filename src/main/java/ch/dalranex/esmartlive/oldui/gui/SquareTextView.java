/*
 * Gotham text view that becomes a square of its smaller measured side, with centered text resized
 * on each measure.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

public class SquareTextView extends GothamTextView {

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void applyTextSize() {
		// Takes half the square's width in pixels and converts it to sp for setTextSize. For
		// example, 120 px at scaledDensity 1.5 gives 60 px, which is 40 sp.
		int w = getMeasuredWidth();
		// This method needs to be called when the layout is in place
		setTextSize(pxToSp(getContext(),w / 2));
		setGravity(Gravity.CENTER);
	}

	private static float pxToSp(Context ctx,float px) {
		return px / ctx.getResources().getDisplayMetrics().scaledDensity;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size,size);
		applyTextSize();
	}
}
