/*
 * Binds the six views of GameLb_SuccessActivity's layout to its fields by id, and clears them
 * again in unbind. Each lookup fails with an exception naming the field if the id is missing or
 * the view has another type. unbind nulls the same six fields so the views can be released.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class GameLb_SuccessActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.GameLb_SuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids come from gamelb_dialog, the same layout GameLBDataActivity inflates for its
    // success dialog.
    view = finder.findRequiredView(source, R.id.tv_success_title, "field 'tvSuccessTitle'");
    target.tvSuccessTitle = finder.castView(view, R.id.tv_success_title, "field 'tvSuccessTitle'");
    view = finder.findRequiredView(source, R.id.lb_card_title, "field 'lbCardTitle'");
    target.lbCardTitle = finder.castView(view, R.id.lb_card_title, "field 'lbCardTitle'");
    view = finder.findRequiredView(source, R.id.lb_card, "field 'lbCard'");
    target.lbCard = finder.castView(view, R.id.lb_card, "field 'lbCard'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btn_downloader, "field 'btnDownloader'");
    target.btnDownloader = finder.castView(view, R.id.btn_downloader, "field 'btnDownloader'");
  }

  @Override
  public void unbind(T target) {
    target.tvSuccessTitle = null;
    target.lbCardTitle = null;
    target.lbCard = null;
    target.llCard = null;
    target.btnClose = null;
    target.btnDownloader = null;
  }
}
