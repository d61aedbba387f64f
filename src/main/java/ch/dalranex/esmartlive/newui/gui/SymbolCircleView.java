/*
 * Image view that shows a weather icon looked up by weather id and draws a black ring around it,
 * on top of the image.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import app.repository.WeatherRepository;

public class SymbolCircleView extends AppCompatImageView {

    private final Paint paint;

    public SymbolCircleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int min = Math.min(getWidth(), getHeight());

        // Stroke and ring scale with the smaller side, using integer division.
        int thickness = min / 32;
        this.paint.setColor(Color.BLACK);
        this.paint.setStrokeWidth(thickness);
        this.paint.setStyle(Paint.Style.STROKE);

        // The radius subtracts half the stroke so the ring stays inside the smaller side; for
        // example, 64 px gives a stroke of 2 and a radius of 31.
        canvas.drawCircle(getWidth()/2, getHeight()/2, (min/2) - (thickness/2), this.paint);
    }

    public void setSymbol(Integer weatherId) {
        int iconResId = WeatherRepository.getWeatherIconRes(weatherId);
        this.setImageResource(iconResId);
    }
}
