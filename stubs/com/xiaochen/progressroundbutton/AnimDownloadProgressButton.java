// Stand-in for AnimDownloadProgressButton of ProgressRoundButton (com.xiaochen.progressroundbutton,
// not served): a rounded button that shows a text and, while downloading, fills from the left up
// to the progress and reads the text followed by the percentage.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AnimDownloadProgressButton extends TextView {

    /** States given to setState. */
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    /**
     * Fixed colours: the library's XML colour attributes are not read here.
     */
    private static final int BACK_COLOR = 0xFFE3F2FD;
    private static final int FILL_COLOR = 0xFF64B5F6;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;
    private float progress;
    private int state = NORMAL;

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        setTextColor(0xFF000000);
        backPaint.setColor(BACK_COLOR);
        fillPaint.setColor(FILL_COLOR);
        radius = getResources().getDisplayMetrics().density * 4;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Shows text followed by the progress in percent, at most 100, and fills up to it. */
    public void setProgressText(String text, float progress) {
        this.progress = Math.max(0f, Math.min(progress, 100f));
        setText(text + (int) this.progress + "%");
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setButtonRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (state == DOWNLOADING) {
            canvas.drawRoundRect(rect, radius, radius, backPaint);
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
            canvas.restore();
        } else {
            // INSTALLING is drawn still here, while the library animates it.
            canvas.drawRoundRect(rect, radius, radius, state == NORMAL ? fillPaint : backPaint);
        }
        super.onDraw(canvas);
    }
}
