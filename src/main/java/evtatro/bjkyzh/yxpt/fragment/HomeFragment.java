/*
 * Builds the home screen: a ViewPager of five child fragments with a FlymeTabStrip header that
 * labels each page from the titles array. onCreateView inflates the layout. initView then reads
 * the display size, fills the page list, attaches the adapter and the strip, and opens on the
 * second page. The titles array and the page list are paired by index, so both must change
 * together. dip2px and px2dip are static density conversions usable without an instance.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.danxx.tabstrip.FlymeTabStrip;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.HomeFragmentAdapter;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_FL;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_JX;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_PH;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_ZT;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_ZX;

/**
 * 功能描述:首页
 */
public class HomeFragment extends Fragment {
    View view;
    private int offsetWidth = 0;
    private ViewPager mViewPager;
    private FlymeTabStrip tabStrip;
    HomeFragmentAdapter adapter;
    /**
     * Handed to the adapter by reference; index i pairs with titles[i].
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_home, null);
        initView();
        return view;
    }

    private int screenWidth = 0, screenHeight = 0;

    /**
     * 初始化
     */
    void initView() {
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabStrip = (FlymeTabStrip) view.findViewById(R.id.tabstrip);
        // Display.getWidth and getHeight give the pixel size of the default display.
        screenWidth = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Subtracts 50 dp in pixels; e.g. a 1920-pixel display at density 3.0 gives 1920 - 150 =
        // 1770.
        screenHeight = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight() - dip2px(getActivity(), 50);
        // List order is the page order that tabStrip shows. A view made again starts a new list.
        fragments.clear();
        fragments.add(new HomeFragment_FL());
        fragments.add(new HomeFragment_JX());
        fragments.add(new HomeFragment_ZX());
        fragments.add(new HomeFragment_PH());
        fragments.add(new HomeFragment_ZT());
        // titles is a field initializer, so it is already filled here even though its declaration
        // comes later in the class.
        adapter = new HomeFragmentAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        tabStrip.setViewPager(mViewPager);
        // Index 1 opens the second page, HomeFragment_JX, labelled by titles[1].
        mViewPager.setCurrentItem(1);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return drawableResIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.image_display, null);
            iv.setImageBitmap(adjustBitmapSimpleSize(drawableResIds[position]));
            iv.setTag(position);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = (ImageView) ((ViewPager) container).findViewWithTag(position);
            ((ViewPager) container).removeView(iv);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Five labels, one per page, in the same order as the fragments added in initView.
     */
    private String[] titles = {"分类", "精选", "最新", "排行", "专题"};
    private int[] drawableResIds = {R.mipmap.mm1, R.mipmap.mm2, R.mipmap.mm3, R.mipmap.mm4, R.mipmap.mm5};

    /**
     * 压缩图片
     *
     * @param id 需要压缩的图片id
     * @return 压缩后的bitmap
     */
    private Bitmap adjustBitmapSimpleSize(int id) {
        Bitmap bm = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        bm = BitmapFactory.decodeResource(getResources(), id, options);
        // 获取图片的原始宽高
        int heightRatio = 0;
        int widthRatio = 0;

        int oldWidth = options.outWidth;
        int oldHeight = options.outHeight;
        int newWidth = screenWidth;
        int newHeight = screenHeight;
        if (oldWidth > newWidth || oldHeight > newHeight) {
            widthRatio = oldWidth / newWidth;
            heightRatio = oldHeight / newHeight;
            options.inSampleSize = Math.max(widthRatio, heightRatio);
        }
        options.inJustDecodeBounds = false;
        if (bm != null) {
            bm.recycle();
            bm = null;
        }
        bm = BitmapFactory.decodeResource(getResources(), id, options);
        return bm;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dipValue) {
        // density is the pixels-per-dp factor, e.g. 1.0 at mdpi and 3.0 at xxhdpi.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: 50 dp at 3.0 gives
        // 150.5, stored as 150; 1 dp at 1.5 gives 2.0, stored as 2.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 150 px at density 3.0 gives 50.5, truncated to 50.
        return (int) (pxValue / scale + 0.5f);
    }
}
