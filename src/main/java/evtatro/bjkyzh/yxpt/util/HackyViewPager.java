/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the base class and
 * returns false, so the gesture goes on to the child page instead of being taken by the pager.
 */
package evtatro.bjkyzh.yxpt.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The full-screen picture pager. A pinch on a zoomable page can hand the pager a pointer index it
 * no longer has; that touch is ignored instead of ending the app.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves the touch with the page view; only this exception type is swallowed,
            // and any other still propagates.
            return false;
        }
    }
}
