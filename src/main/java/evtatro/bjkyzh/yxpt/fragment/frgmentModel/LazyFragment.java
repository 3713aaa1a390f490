/*
 * Base class for pager pages that defer their loading.
 */
package evtatro.bjkyzh.yxpt.fragment.frgmentModel;

import android.support.v4.app.Fragment;

/**
 * A pager page that loads only once the user can see it: the pager's visibility hint sets
 * isVisible and calls lazyLoad, which the subclass ignores until its views exist.
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is stored before lazyLoad runs, so a subclass can read it there. It also turns
        // false when the page is swiped away.
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
