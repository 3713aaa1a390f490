/*
 * An EditText subclass that adds no behavior; the three constructors only pass their arguments
 * through, so it inflates from XML, with or without a style, exactly as EditText does.
 */
package evtatro.bjkyzh.yxpt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The feedback text field.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
