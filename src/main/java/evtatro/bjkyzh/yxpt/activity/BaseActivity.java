/*
 * Fragment activity base that swaps three plain layout tags for their AutoLayout versions while
 * layouts inflate. onCreateView compares the tag name with the constants and builds the matching
 * Auto view with the same attributes, and any other name falls through to the default inflation.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public abstract class BaseActivity<T> extends FragmentActivity {

    private static final String LINEAR_LAYOUT = "LinearLayout";
    private static final String FRAME_LAYOUT = "FrameLayout";
    private static final String RELATIVE_LAYOUT = "RelativeLayout";

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        if (name.equals(FRAME_LAYOUT)) view = new AutoFrameLayout(context, attrs);
        if (name.equals(LINEAR_LAYOUT)) view = new AutoLinearLayout(context, attrs);
        if (name.equals(RELATIVE_LAYOUT)) view = new AutoRelativeLayout(context, attrs);
        // Names must match exactly, so a fully qualified tag such as "android.widget.LinearLayout"
        // gets no match and is created by the parent.
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }
}
