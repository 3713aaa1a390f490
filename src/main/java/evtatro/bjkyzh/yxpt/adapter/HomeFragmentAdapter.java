/*
 * Serves pager pages straight from the fragment list it was handed. It keeps that list and the
 * titles array by reference, so the caller's later changes to either show through.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, in list order. The titles, when given, are the
 * page titles a tab strip shows.
 */
public class HomeFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String... titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Calling the constructor with no titles leaves an empty varargs array, so every title is
        // null. FragmentAdapter does exactly this.
        return position < titles.length ? titles[position] : null;
    }
}
