/*
 * Button that forces itself into a square and, on each measure, sizes its bold centered label from
 * its own width.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTypefaceLoader;

public class SquareBoldButtom extends AppCompatButton {

	public SquareBoldButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Uses the width after it has been made square, divides it by 3 in integers, and converts the
	 * result to sp because setTextSize takes sp. For example, 300 px at scaledDensity 2 gives 100
	 * px, which is 50 sp.
	 */
	private void applyTextStyle() {
		int w = getMeasuredWidth();
		// This method needs to be called when the layout is in place
		setTextSize(pxToSp(getContext(),w / 3));
		setTypeface(GothamTypefaceLoader.getStyledTypeface(getContext(), GothamTypefaceLoader.GothamStyle.Bold));
		setGravity(Gravity.CENTER);
	}

	private static float pxToSp(Context ctx,float px) {
		return px / ctx.getResources().getDisplayMetrics().scaledDensity;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The smaller measured side is used for both sides, so a 300x180 measure becomes 180x180.
		int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(size,size);
		applyTextStyle();
	}
}
