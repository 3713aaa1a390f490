/*
 * Connects MyDownLoaderActivity's view fields to its layout. bind looks up eight views by resource
 * id in the given source and stores each one, cast to the field's type, into the matching field of
 * the target. unbind sets the same eight fields back to null. bind must run after the layout has
 * been set, as the activity does in onCreate.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MyDownLoaderActivity$$ViewBinder<T extends MyDownLoaderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the description passed as its last argument when
   * the id is absent, so a layout missing any of these ids stops binding at that view. castView
   * fails in the same way if the view's class does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.close, "field 'close'");
    target.close = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.close, "field 'close'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_text, "field 'mydownChooseTopText'");
    target.mydownChooseTopText = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_text, "field 'mydownChooseTopText'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_btnq, "field 'mydownChooseTopBtnq'");
    target.mydownChooseTopBtnq = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_btnq, "field 'mydownChooseTopBtnq'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_btnf, "field 'mydownChooseTopBtnf'");
    target.mydownChooseTopBtnf = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_btnf, "field 'mydownChooseTopBtnf'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_imgbtnr, "field 'mydownChooseTopImgbtnr'");
    target.mydownChooseTopImgbtnr = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.mydown_choose_top_imgbtnr, "field 'mydownChooseTopImgbtnr'");
    view = finder.findRequiredView(source, evtatro.bjkyzh.yxpt.R.id.myrecycleView, "field 'myrecycleView'");
    target.myrecycleView = finder.castView(view, evtatro.bjkyzh.yxpt.R.id.myrecycleView, "field 'myrecycleView'");
  }

  /**
   * Drops the target's references to the views, so code that reads these fields after this call
   * sees null.
   */
  @Override public void unbind(T target) {
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.close = null;
    target.mydownChooseTopText = null;
    target.mydownChooseTopBtnq = null;
    target.mydownChooseTopBtnf = null;
    target.mydownChooseTopImgbtnr = null;
    target.myrecycleView = null;
  }
}
