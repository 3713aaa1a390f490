// Stand-in for SuperTextView of com.github.lygttpod:SuperTextView 2.1 (com.allen.library, not
// served): a row with a left icon, a text and a check box. The check box shows once the layout
// gives android:checked or the app uses it. The layout may give android:src (the icon) and
// android:text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    /** Click on the whole row. */
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    /** Change of the check box. */
    public interface OnCheckBoxCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.checked, android.R.attr.src, android.R.attr.text};

    private final ImageView leftIcon;
    private final TextView text;
    private final CheckBox checkBox;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        leftIcon = new ImageView(context);
        leftIcon.setImageDrawable(a.getDrawable(1));
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        addView(leftIcon, new LayoutParams(iconSize, iconSize));
        text = new TextView(context);
        text.setText(a.getText(2));
        text.setPadding(16, 0, 16, 0);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkBox = new CheckBox(context);
        checkBox.setChecked(a.getBoolean(0, false));
        checkBox.setVisibility(a.hasValue(0) ? VISIBLE : GONE);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(final OnCheckBoxCheckedChangeListener listener) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
        return this;
    }

    /** Checks or unchecks the box; a change reaches the listener set with setCheckBoxCheckedChangeListener. */
    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        return this;
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }

    /** Sets the row's text. */
    public SuperTextView setCenterString(CharSequence string) {
        // The library keeps separate left, centre and right texts; this stub has only one, so the
        // centre string replaces whatever android:text gave.
        text.setText(string);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }
}
