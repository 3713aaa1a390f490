/*
 * Gives the pager adapter a two-argument constructor that takes no titles.
 */
package evtatro.bjkyzh.yxpt.fragment.frgmentModel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import evtatro.bjkyzh.yxpt.adapter.HomeFragmentAdapter;

/**
 * The same pager adapter as HomeFragmentAdapter, under the name the detail and record screens use.
 */
public class FragmentAdapter extends HomeFragmentAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // No titles reach the parent's varargs, so getPageTitle returns null for every page.
        super(fm, fragments);
    }
}
