/*
 * Image button that loads its image resource through Picasso and, when selected, draws a black
 * ring inside its bounds. The stroke is one thirty-second of the smaller side, and the radius is
 * pulled in by half the stroke so the whole ring stays inside the view.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

public class NewSceneButton extends AppCompatImageView {
	private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NewSceneButton(Context context) {
		super(context);
	}

	public NewSceneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isSelected()) {
			int dimension = getWidth() < getHeight() ? getWidth() : getHeight();
			int strokeWidth = dimension / 32;

			selectionPaint.setColor(0xFF000000);
			selectionPaint.setStrokeWidth(strokeWidth);
			selectionPaint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, dimension / 2 - strokeWidth / 2, selectionPaint);
		}
	}

	@Override
	public void setImageResource(int resId) {
		Picasso.get().load(resId).into(this);
	}
}
