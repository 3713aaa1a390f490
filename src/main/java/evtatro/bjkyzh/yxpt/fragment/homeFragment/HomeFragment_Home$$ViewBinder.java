/*
 * Binds HomeFragment_Home's refreshLayout field to the view with id refreshLayout on
 * ButterKnife.bind and sets it back to null on ButterKnife.unbind.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import evtatro.bjkyzh.yxpt.R;

public class HomeFragment_Home$$ViewBinder<T extends HomeFragment_Home> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error instead of handing back a missing view.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
    }
}
