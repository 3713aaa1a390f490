/*
 * Binds the order screen's title bar, close area, two tab headers, tab underline and ViewPager
 * into the matching fields of an OrderActivivty, then clears them on unbind. Every lookup is
 * required, so bind can only succeed once the activity's layout holding all nine ids has been set.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class OrderActivivty$$ViewBinder<T extends OrderActivivty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id in source and then casts it to the field's declared type. The
   * quoted field name only goes into the error raised when the id is missing or the view has
   * another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.id_tab01_info, "field 'idTab01Info'");
    target.idTab01Info = finder.castView(view, R.id.id_tab01_info, "field 'idTab01Info'");
    view = finder.findRequiredView(source, R.id.id_tab01, "field 'idTab01'");
    target.idTab01 = finder.castView(view, R.id.id_tab01, "field 'idTab01'");
    view = finder.findRequiredView(source, R.id.id_tab02_info, "field 'idTab02Info'");
    target.idTab02Info = finder.castView(view, R.id.id_tab02_info, "field 'idTab02Info'");
    view = finder.findRequiredView(source, R.id.id_tab02, "field 'idTab02'");
    target.idTab02 = finder.castView(view, R.id.id_tab02, "field 'idTab02'");
    view = finder.findRequiredView(source, R.id.id_tab_line, "field 'idTabLine'");
    target.idTabLine = finder.castView(view, R.id.id_tab_line, "field 'idTabLine'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
  }

  /**
   * Nulls exactly the nine fields that bind set, so the activity stops holding view references
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.close = null;
    target.idTab01Info = null;
    target.idTab01 = null;
    target.idTab02Info = null;
    target.idTab02 = null;
    target.idTabLine = null;
    target.idViewpager = null;
  }
}
