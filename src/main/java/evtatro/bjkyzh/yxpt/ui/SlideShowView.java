/*
 * A FrameLayout that builds its ViewPager and its row of dots in code. setData supplies the image
 * URLs, rebuilds one dot per URL and replaces the adapter. Any page change, from a swipe or from
 * the timer, recolors the dots through the pager's listener. startPlay posts the nextPage runnable
 * on the view's Handler; the runnable keeps reposting itself until stopPlay, or detaching from the
 * window, removes it. ImageAdapter loads each page's image with Glide when the pager asks for that
 * page.
 */
package evtatro.bjkyzh.yxpt.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;

/**
 * The banner: one page per image, a dot per page, and while playing the next page every few
 * seconds, wrapping after the last.
 */
public class SlideShowView extends FrameLayout {
    /**
     * The delay between automatic page turns, in milliseconds.
     */
    private static final long PLAY_INTERVAL = 4000;

    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Starts as an empty array so that getCount and nextPage work before setData is called.
     */
    private String[] imageUrls = new String[0];
    private Handler handler = new Handler();
    private Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // The guard keeps the modulo off zero when there are no images; the runnable still
            // reschedules, so playback resumes once data arrives.
            if (imageUrls.length > 0) {
                // This wraps around: with 3 images, item 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.length);
            }
            // The runnable reposts itself, so one startPlay keeps the loop going until
            // removeCallbacks is called.
            handler.postDelayed(this, PLAY_INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is not inflated from a layout, so it is given an id generated at runtime.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // This margin and the dot sizes below are raw pixels, not dp.
        dotParams.bottomMargin = 12;
        addView(dotLayout, dotParams);
        // Keeps the white dot in step with the page, whether a swipe or nextPage turned it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * The images to show, in order; lunBoInfos are the banner entries they were built from.
     */
    public void setData(String[] imageUrls, List<LunBoInfo> lunBoInfos) {
        // The array is kept as given, without a copy; the adapter reads it on every getCount and
        // instantiateItem call.
        this.imageUrls = imageUrls;
        // The old dots are removed first, so repeated calls do not pile up dots.
        dotLayout.removeAllViews();
        for (int i = 0; i < imageUrls.length; i++) {
            View dot = new View(getContext());
            // Each dot is 16x16 pixels with 6 pixels of margin on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.leftMargin = 6;
            lp.rightMargin = 6;
            dotLayout.addView(dot, lp);
        }
        // A new adapter on each call makes the pager start from page 0, and the first dot is lit
        // below to match.
        viewPager.setAdapter(new ImageAdapter());
        // A list row is bound while detached, where setAdapter does not lay the pages out: ask for it.
        viewPager.requestLayout();
        // With an empty array there are no dots, so this call does nothing.
        showDot(0);
    }

    public void startPlay() {
        // Removing any pending post first means repeated startPlay calls never run two loops at
        // once.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, PLAY_INTERVAL);
    }

    public void stopPlay() {
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop is stopped before detaching so that no pending post remains on the Handler for
        // this view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void showDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // Each call makes a new drawable for every dot, white for the current page and gray
            // for the rest; a position beyond the dot count leaves all dots gray.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
            dotLayout.getChildAt(i).setBackground(circle);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page's ImageView is itself the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder shows until Glide delivers the image; an image wider or taller than
            // the page is center-cropped.
            Glide.with(getContext()).load(imageUrls[position]).placeholder(R.mipmap.jzsb_b).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that the pager has dropped from its window of live pages.
            container.removeView((View) object);
        }
    }
}
