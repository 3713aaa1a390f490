// Stand-in for AutoUtils of com.zhy:autolayout (not served). Sizes given in pixels of a design
// screen, named by the manifest meta-data "design_width" and "design_height", are scaled to the
// real screen. Without that meta-data the design screen is the real one and sizes stay as
// they are. A view is scaled once.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final Map<View, String> done = new WeakHashMap<>();
    private static float[] ratios;

    /** Scales size, padding, margins and text size of the view. */
    public static void auto(View view) {
        String before = done.get(view);
        if ("auto".equals(before)) return;
        done.put(view, "auto");
        float[] r = ratios(view.getContext());
        if (r[0] == 1f && r[1] == 1f) return;
        // Every positive size is scaled whatever unit it was written in, whereas the library
        // scales only values given in px.
        if (before == null) scaleSize(view, r);
        view.setPadding(Math.round(view.getPaddingLeft() * r[0]), Math.round(view.getPaddingTop() * r[1]),
                Math.round(view.getPaddingRight() * r[0]), Math.round(view.getPaddingBottom() * r[1]));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
            mp.leftMargin = Math.round(mp.leftMargin * r[0]);
            mp.rightMargin = Math.round(mp.rightMargin * r[0]);
            mp.topMargin = Math.round(mp.topMargin * r[1]);
            mp.bottomMargin = Math.round(mp.bottomMargin * r[1]);
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * r[1]);
        }
    }

    /** Scales width and height of the view. */
    public static void autoSize(View view) {
        if (done.containsKey(view)) return;
        done.put(view, "size");
        scaleSize(view, ratios(view.getContext()));
    }

    private static void scaleSize(View view, float[] r) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        if (lp.width > 0) lp.width = Math.round(lp.width * r[0]);
        if (lp.height > 0) lp.height = Math.round(lp.height * r[1]);
    }

    /** {screen width / design width, screen height / design height}, worked out once. */
    private static synchronized float[] ratios(Context context) {
        if (ratios != null) return ratios;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int designWidth = 0;
        int designHeight = 0;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width");
                designHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Missing meta-data gives a ratio of 1 here; the library throws, asking for design_width
        // and design_height.
        ratios = new float[]{designWidth > 0 ? dm.widthPixels / (float) designWidth : 1f,
                designHeight > 0 ? dm.heightPixels / (float) designHeight : 1f};
        return ratios;
    }
}
