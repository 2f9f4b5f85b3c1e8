// Stand-in for the colour-wheel dialog's wheel, which no registry here serves: density swatches
// of evenly spaced hues in a ring, like petals; a tap picks the nearest one.
package com.c.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class c_2 extends View {

    /** The wheel's type. */
    public enum a_2 {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Integer[] colors;
    public int selectedColor;
    private final e listener;

    public c_2(Context context, int density, int initialColor, e listener) {
        super(context);
        colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1, 1});
        }
        selectedColor = initialColor;
        this.listener = listener;
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    private float swatchRadius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    /** The centre of swatch i: x at [0], y at [1]. */
    private float[] center(int i) {
        double angle = 2 * Math.PI * i / colors.length;
        float ring = Math.min(getWidth(), getHeight()) / 2f - swatchRadius();
        return new float[]{getWidth() / 2f + ring * (float) Math.cos(angle), getHeight() / 2f + ring * (float) Math.sin(angle)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < colors.length; i++) {
            float[] c = center(i);
            paint.setColor(colors[i]);
            canvas.drawCircle(c[0], c[1], colors[i] == selectedColor ? swatchRadius() : swatchRadius() * 0.7f, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, swatchRadius() * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < colors.length; i++) {
                float[] c = center(i), n = center(nearest);
                if (Math.hypot(event.getX() - c[0], event.getY() - c[1]) < Math.hypot(event.getX() - n[0], event.getY() - n[1])) {
                    nearest = i;
                }
            }
            selectedColor = colors[nearest];
            listener.a(selectedColor);
            invalidate();
        }
        return true;
    }
}
