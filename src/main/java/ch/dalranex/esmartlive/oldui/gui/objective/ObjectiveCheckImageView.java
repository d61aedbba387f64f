/*
 * Measures itself as a square whose side is its measured height minus
 * ObjectiveProgressBarView.getBarHeight. For example, a 60 px height and a 14 px bar height give
 * 46×46.
 */
package ch.dalranex.esmartlive.oldui.gui.objective;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ObjectiveCheckImageView extends AppCompatImageView
{
	public ObjectiveCheckImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = getMeasuredHeight() - ObjectiveProgressBarView.getBarHeight(getContext());
		setMeasuredDimension(size, size);
	}
}
