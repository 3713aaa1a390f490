/*
 * Wires the category list screen's five view fields to the views with matching resource ids in its
 * inflated layout, and sets the same five fields back to null on unbind. Every lookup uses the
 * finder's required-view search, so a layout missing any of these ids fails at bind time instead
 * of leaving a field null.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class FL_item_Activity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.FL_item_Activity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed with each id names the field being filled, so a failed
        // lookup or cast can report which field caused it.
        target.titlebarClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'"), R.id.titlebar_close, "field 'titlebarClose'");
        target.titlebarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'"), R.id.titlebar_title, "field 'titlebarTitle'");
        target.close = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
        target.dropDownMenu = (DropDownMenu) finder.castView((View) finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'"), R.id.dropDownMenu, "field 'dropDownMenu'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.RecyclerView, "field 'recyclerView'"), R.id.RecyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.titlebarClose = null;
        target.titlebarTitle = null;
        target.close = null;
        target.dropDownMenu = null;
        target.recyclerView = null;
    }
}
