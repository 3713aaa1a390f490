// Stand-in for ShineButton of com.sackcentury:shinebutton (com.sackcentury.shinebuttonlib; the
// served 1.0.0 is built on androidx and this app on the support library): a round button filled
// with the button colour (grey until setBtnColor), or its android:src picture tinted with it, that
// gives a short pop when clicked. A disabled button takes no clicks.
package com.sackcentury.shinebuttonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShineButton extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBtnColor(Color.GRAY);
    }

    public void setBtnColor(int color) {
        paint.setColor(color);
        setColorFilter(color, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            canvas.drawCircle(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                    getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, r, paint);
        }
        super.onDraw(canvas);
    }

    /**
     * Only a scale pop here; the library's ShineButton also toggles a checked state and bursts
     * shine particles on each click.
     */
    @Override
    public boolean performClick() {
        animate().cancel();
        setScaleX(1.3f);
        setScaleY(1.3f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        return super.performClick();
    }
}
