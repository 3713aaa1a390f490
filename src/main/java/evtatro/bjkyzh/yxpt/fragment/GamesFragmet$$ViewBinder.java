/*
 * Binds each view field of a GamesFragmet by looking its id up in the given source and casting the
 * result to the field's type, and clears those same fields again on unbind. bind expects a
 * hierarchy that contains all eight ids; the quoted field names only label the error raised if one
 * is absent or has the wrong type. ButterKnife.bind and ButterKnife.unbind, called from
 * GamesFragmet's onCreateView and onDestroyView, are what route to these two methods.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class GamesFragmet$$ViewBinder<T extends GamesFragmet> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab01_info, "field 'idTab01Info'");
    target.idTab01Info = finder.castView(view, R.id.id_tab01_info, "field 'idTab01Info'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab01, "field 'idTab01'");
    target.idTab01 = finder.castView(view, R.id.id_tab01, "field 'idTab01'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab02_info, "field 'idTab02Info'");
    target.idTab02Info = finder.castView(view, R.id.id_tab02_info, "field 'idTab02Info'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab02, "field 'idTab02'");
    target.idTab02 = finder.castView(view, R.id.id_tab02, "field 'idTab02'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab03_info, "field 'idTab03Info'");
    target.idTab03Info = finder.castView(view, R.id.id_tab03_info, "field 'idTab03Info'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab03, "field 'idTab03'");
    target.idTab03 = finder.castView(view, R.id.id_tab03, "field 'idTab03'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.id_tab_line, "field 'idTabLine'");
    target.idTabLine = finder.castView(view, R.id.id_tab_line, "field 'idTabLine'");
    //对findViewById的封装
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops references to the torn-down view hierarchy; a field added to
    // bind needs a matching line here.
    target.idTab01Info = null;
    target.idTab01 = null;
    target.idTab02Info = null;
    target.idTab02 = null;
    target.idTab03Info = null;
    target.idTab03 = null;
    target.idTabLine = null;
    target.viewpager = null;
  }
}
