/*
 * Binds the nineteen views of MeFragment's layout to its fields and later releases them. bind
 * looks up each id in the source view, casts it to the field's declared type and assigns it.
 * unbind sets the same fields back to null. MeFragment calls ButterKnife.bind in onCreateView,
 * before initUI touches any field, and ButterKnife.unbind in onDestroyView, so these fields are
 * non-null only between those two calls.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

/**
 * The type parameter lets one binder serve MeFragment and any subclass, since it only touches
 * fields declared on MeFragment.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds a required view and then casts it. The description string names
   * the field in the exception ButterKnife throws if the id is missing from the layout, so a
   * removed view fails here rather than later in initUI.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_av, "field 'userAv'");
    // castView infers the target type from the field, so the same call yields an ImageView here
    // and a TextView or ProgressBar below.
    target.userAv = finder.castView(view, R.id.user_av, "field 'userAv'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_vip, "field 'userVip'");
    target.userVip = finder.castView(view, R.id.user_vip, "field 'userVip'");
    view = finder.findRequiredView(source, R.id.user_vip_progress, "field 'userVipProgress'");
    target.userVipProgress = finder.castView(view, R.id.user_vip_progress, "field 'userVipProgress'");
    view = finder.findRequiredView(source, R.id.user_vip_now, "field 'userVipNow'");
    target.userVipNow = finder.castView(view, R.id.user_vip_now, "field 'userVipNow'");
    view = finder.findRequiredView(source, R.id.zh_infos, "field 'zhInfos'");
    target.zhInfos = finder.castView(view, R.id.zh_infos, "field 'zhInfos'");
    view = finder.findRequiredView(source, R.id.ll_qd, "field 'llQd'");
    target.llQd = finder.castView(view, R.id.ll_qd, "field 'llQd'");
    view = finder.findRequiredView(source, R.id.iv_zhcz, "field 'ivZhcz'");
    target.ivZhcz = finder.castView(view, R.id.iv_zhcz, "field 'ivZhcz'");
    view = finder.findRequiredView(source, R.id.rl_zhcz, "field 'rlZhcz'");
    target.rlZhcz = finder.castView(view, R.id.rl_zhcz, "field 'rlZhcz'");
    view = finder.findRequiredView(source, R.id.iv_my_down, "field 'ivMyDown'");
    target.ivMyDown = finder.castView(view, R.id.iv_my_down, "field 'ivMyDown'");
    view = finder.findRequiredView(source, R.id.rl_mydown, "field 'rlMydown'");
    target.rlMydown = finder.castView(view, R.id.rl_mydown, "field 'rlMydown'");
    view = finder.findRequiredView(source, R.id.iv_yjfk, "field 'ivYjfk'");
    target.ivYjfk = finder.castView(view, R.id.iv_yjfk, "field 'ivYjfk'");
    view = finder.findRequiredView(source, R.id.rl_yjfk, "field 'rlYjfk'");
    target.rlYjfk = finder.castView(view, R.id.rl_yjfk, "field 'rlYjfk'");
    view = finder.findRequiredView(source, R.id.iv_bbgx, "field 'ivBbgx'");
    target.ivBbgx = finder.castView(view, R.id.iv_bbgx, "field 'ivBbgx'");
    view = finder.findRequiredView(source, R.id.rl_bbgx, "field 'rlBbgx'");
    target.rlBbgx = finder.castView(view, R.id.rl_bbgx, "field 'rlBbgx'");
    view = finder.findRequiredView(source, R.id.user_vip_beffo, "field 'userVipBeffo'");
    target.userVipBeffo = finder.castView(view, R.id.user_vip_beffo, "field 'userVipBeffo'");
    view = finder.findRequiredView(source, R.id.btn_qd, "field 'btnQd'");
    target.btnQd = finder.castView(view, R.id.btn_qd, "field 'btnQd'");
    view = finder.findRequiredView(source, R.id.iv_czjl, "field 'ivCzjl'");
    target.ivCzjl = finder.castView(view, R.id.iv_czjl, "field 'ivCzjl'");
    view = finder.findRequiredView(source, R.id.rl_czjl, "field 'rlCzjl'");
    target.rlCzjl = finder.castView(view, R.id.rl_czjl, "field 'rlCzjl'");
  }

  /**
   * Clears exactly the fields bind filled, so the destroyed view hierarchy is no longer held.
   * Callbacks that arrive after this see null, which is why MeFragment's Success handler checks
   * userVipNow before it touches any view.
   */
  @Override public void unbind(T target) {
    target.userAv = null;
    target.userName = null;
    target.userVip = null;
    target.userVipProgress = null;
    target.userVipNow = null;
    target.zhInfos = null;
    target.llQd = null;
    target.ivZhcz = null;
    target.rlZhcz = null;
    target.ivMyDown = null;
    target.rlMydown = null;
    target.ivYjfk = null;
    target.rlYjfk = null;
    target.ivBbgx = null;
    target.rlBbgx = null;
    target.userVipBeffo = null;
    target.btnQd = null;
    target.ivCzjl = null;
    target.rlCzjl = null;
  }
}
