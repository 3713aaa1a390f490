/*
 * Keeps one process-wide controller that owns four page fragments and switches which one is
 * visible inside a single container view. On construction all four are added to the container in
 * one transaction, so every page exists from the start. showFragment then hides every page and
 * shows the chosen one, each step in its own commit. The static instance outlives the activity
 * that built it, so destroyController must run before getInstance can bind to a new activity's
 * fragment manager and container.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentController {
    /**
     * Index order is the position order used by showFragment and getFragment, 0 to 3.
     */
    private ArrayList<Fragment> fragments;
    private int containerId;
    private FragmentManager fm;
    private static FragmentController controller;

    /**
     * Arguments are used only on the first call; later calls return the existing controller until
     * destroyController clears it.
     */
    public static FragmentController getInstance(FragmentActivity fa, int containerId) {
        if (controller == null) {
            controller = new FragmentController(fa, containerId);
        }
        return controller;
    }

    /**
     * 初始化
     *
     * @param containerId 容器布局的id
     */
    private FragmentController(FragmentActivity fa, int containerId) {
        this.containerId = containerId;
        fm = fa.getSupportFragmentManager();
        initFragment();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new GamesFragmet());
        fragments.add(new ZXFragment());
        fragments.add(new MeFragment());
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerId, fragment);
        }
        ft.commit();
    }

    /**
     * 展示fragment页面
     */
    public void showFragment(int position) {
        hideFragments();
        Fragment fragment = fragments.get(position);
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    public void hideFragments() {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (null != fragment) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public static void destroyController(){
        controller = null;
    }
}
