/*
 * Connects each view field of ModifyUserdataActivity to its view in the layout, and later clears
 * those fields again. bind looks up every id through the supplied Finder and casts the view to the
 * field's declared type. unbind sets the same thirteen fields back to null so the activity no
 * longer holds the views. Both methods must cover the same field list; otherwise a field stays
 * bound after unbind or is never filled.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class ModifyUserdataActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.ModifyUserdataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each found view is cast and stored in its
    // field before the next lookup overwrites the reference.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_avat, "field 'ivAvat'");
    target.ivAvat = finder.castView(view, R.id.iv_avat, "field 'ivAvat'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.line_phone_num, "field 'linePhoneNum'");
    target.linePhoneNum = finder.castView(view, R.id.line_phone_num, "field 'linePhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.line_sex_line, "field 'lineSexLine'");
    target.lineSexLine = finder.castView(view, R.id.line_sex_line, "field 'lineSexLine'");
    view = finder.findRequiredView(source, R.id.radio_man, "field 'radioMan'");
    target.radioMan = finder.castView(view, R.id.radio_man, "field 'radioMan'");
    view = finder.findRequiredView(source, R.id.radio_woman, "field 'radioWoman'");
    target.radioWoman = finder.castView(view, R.id.radio_woman, "field 'radioWoman'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btnSuccess'");
    target.btnSuccess = finder.castView(view, R.id.btn_success, "field 'btnSuccess'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.per_username, "field 'perUsername'");
    target.perUsername = finder.castView(view, R.id.per_username, "field 'perUsername'");
  }

  @Override
  public void unbind(T target) {
    // Nulling must match every field set in bind. After this the activity's view fields are
    // unusable until bind runs again.
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.ivAvat = null;
    target.tvUsername = null;
    target.linePhoneNum = null;
    target.tvSex = null;
    target.lineSexLine = null;
    target.radioMan = null;
    target.radioWoman = null;
    target.radioGroup = null;
    target.btnSuccess = null;
    target.close = null;
    target.perUsername = null;
  }
}
