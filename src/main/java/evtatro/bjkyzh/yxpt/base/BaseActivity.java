/*
 * Base activity that swaps three stock layout tags for their AutoLayout equivalents while views
 * are inflated, so subclasses get scaled layouts just by extending it. Any other tag falls through
 * to the FragmentActivity default.
 */
package evtatro.bjkyzh.yxpt.base;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Compared with equals against the tag name passed to onCreateView, so only the short,
     * case-exact tag form matches; a fully qualified class name does not.
     */
    private static final String FRAME_LAYOUT_NAME = "FrameLayout";
    private static final String LINEAR_LAYOUT_NAME = "LinearLayout";
    private static final String RELATIVE_LAYOUT_NAME = "RelativeLayout";

    /**
     * @param savedInstanceState 保存实例化状态资源
     * @param persistentState 持久化状态资源
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    private void setupLayoutHook() {
    }

    /**
     * 将普通布局替换为自动布局
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Each check assigns on its own, and the three names differ, so at most one matches. For
        // example, "LinearLayout" yields an AutoLinearLayout, while "TextView" leaves view null
        // and goes to super.
        View view = null;
        if (name.equals(FRAME_LAYOUT_NAME))
            view = new AutoFrameLayout(context, attrs);
        if (name.equals(LINEAR_LAYOUT_NAME))
            view = new AutoLinearLayout(context, attrs);
        if (name.equals(RELATIVE_LAYOUT_NAME))
            view = new AutoRelativeLayout(context, attrs);

        if (view == null) {
            return super.onCreateView(name, context, attrs);
        }
        return view;
    }
}
