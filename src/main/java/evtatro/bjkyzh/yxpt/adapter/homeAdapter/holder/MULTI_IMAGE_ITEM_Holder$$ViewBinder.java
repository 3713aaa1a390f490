/*
 * Fills and clears the view fields of a MULTI_IMAGE_ITEM_Holder from its row layout. ButterKnife
 * finds this class from the holder's name plus the $$ViewBinder suffix. The holder's constructor
 * reaches bind through ButterKnife.bind, and ButterKnife.unbind reaches unbind. Both methods cover
 * the same 21 fields, so a field added to or removed from the holder's @Bind list must be changed
 * in both places.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class MULTI_IMAGE_ITEM_Holder$$ViewBinder<T extends evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder.MULTI_IMAGE_ITEM_Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps: findRequiredView looks its id up under source, which is the
   * item view the holder passed in, and castView turns the plain View into the field's declared
   * type, inferred from the assignment. Both calls get the same id and a description naming the
   * field. A missing id or a wrong widget type stops binding with an error that names the failing
   * field, and fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; it only carries the found view from
    // findRequiredView to the castView that follows.
    View view;
    // Example: R.id.type2_rl_tiv_title is found under source and cast to TextView because
    // type2RlTivTitle is declared as a TextView; if the layout held a different widget under that
    // id, the cast here would fail.
    view = finder.findRequiredView(source, R.id.type2_rl_tiv_title, "field 'type2RlTivTitle'");
    target.type2RlTivTitle = finder.castView(view, R.id.type2_rl_tiv_title, "field 'type2RlTivTitle'");
    view = finder.findRequiredView(source, R.id.imv_1, "field 'imv1'");
    target.imv1 = finder.castView(view, R.id.imv_1, "field 'imv1'");
    view = finder.findRequiredView(source, R.id.imv_2, "field 'imv2'");
    target.imv2 = finder.castView(view, R.id.imv_2, "field 'imv2'");
    view = finder.findRequiredView(source, R.id.imv_3, "field 'imv3'");
    target.imv3 = finder.castView(view, R.id.imv_3, "field 'imv3'");
    view = finder.findRequiredView(source, R.id.ll_three_imv, "field 'llThreeImv'");
    target.llThreeImv = finder.castView(view, R.id.ll_three_imv, "field 'llThreeImv'");
    view = finder.findRequiredView(source, R.id.type2_rl_three_iv, "field 'type2RlThreeIv'");
    target.type2RlThreeIv = finder.castView(view, R.id.type2_rl_three_iv, "field 'type2RlThreeIv'");
    view = finder.findRequiredView(source, R.id.type2_vidio_rp, "field 'type2VidioRp'");
    target.type2VidioRp = finder.castView(view, R.id.type2_vidio_rp, "field 'type2VidioRp'");
    view = finder.findRequiredView(source, R.id.type2_tv_vidio_title, "field 'type2TvVidioTitle'");
    target.type2TvVidioTitle = finder.castView(view, R.id.type2_tv_vidio_title, "field 'type2TvVidioTitle'");
    view = finder.findRequiredView(source, R.id.type2_rp_user_name, "field 'type2RpUserName'");
    target.type2RpUserName = finder.castView(view, R.id.type2_rp_user_name, "field 'type2RpUserName'");
    view = finder.findRequiredView(source, R.id.type2_content, "field 'type2Content'");
    target.type2Content = finder.castView(view, R.id.type2_content, "field 'type2Content'");
    view = finder.findRequiredView(source, R.id.type2_rl_three_rp, "field 'type2RlThreeRp'");
    target.type2RlThreeRp = finder.castView(view, R.id.type2_rl_three_rp, "field 'type2RlThreeRp'");
    view = finder.findRequiredView(source, R.id.type2_rl_pl_line, "field 'type2RlPlLine'");
    target.type2RlPlLine = finder.castView(view, R.id.type2_rl_pl_line, "field 'type2RlPlLine'");
    // type2DzEgg, type2DzXhs and type2DzShit are ShineButton fields, so their widgets must be
    // ShineButton or a subclass for these casts to pass.
    view = finder.findRequiredView(source, R.id.type2_dz_egg, "field 'type2DzEgg'");
    target.type2DzEgg = finder.castView(view, R.id.type2_dz_egg, "field 'type2DzEgg'");
    view = finder.findRequiredView(source, R.id.type2_dz_egg_text, "field 'type2DzEggText'");
    target.type2DzEggText = finder.castView(view, R.id.type2_dz_egg_text, "field 'type2DzEggText'");
    view = finder.findRequiredView(source, R.id.type2_dz_xhs, "field 'type2DzXhs'");
    target.type2DzXhs = finder.castView(view, R.id.type2_dz_xhs, "field 'type2DzXhs'");
    view = finder.findRequiredView(source, R.id.type2_dz_xhs_text, "field 'type2DzXhsText'");
    target.type2DzXhsText = finder.castView(view, R.id.type2_dz_xhs_text, "field 'type2DzXhsText'");
    view = finder.findRequiredView(source, R.id.type2_dz_shit, "field 'type2DzShit'");
    target.type2DzShit = finder.castView(view, R.id.type2_dz_shit, "field 'type2DzShit'");
    view = finder.findRequiredView(source, R.id.type2_dz_shit_text, "field 'type2DzShitText'");
    target.type2DzShitText = finder.castView(view, R.id.type2_dz_shit_text, "field 'type2DzShitText'");
    view = finder.findRequiredView(source, R.id.type2_pl_xq_more, "field 'type2PlXqMore'");
    target.type2PlXqMore = finder.castView(view, R.id.type2_pl_xq_more, "field 'type2PlXqMore'");
    view = finder.findRequiredView(source, R.id.type2_dz_fx, "field 'type2DzFx'");
    target.type2DzFx = finder.castView(view, R.id.type2_dz_fx, "field 'type2DzFx'");
    view = finder.findRequiredView(source, R.id.type2_layout_news, "field 'type2LayoutNews'");
    target.type2LayoutNews = finder.castView(view, R.id.type2_layout_news, "field 'type2LayoutNews'");
  }

  /**
   * Sets all 21 fields back to null so the holder no longer references the row's views; code that
   * reads them before the next bind gets null.
   */
  @Override
  public void unbind(T target) {
    target.type2RlTivTitle = null;
    target.imv1 = null;
    target.imv2 = null;
    target.imv3 = null;
    target.llThreeImv = null;
    target.type2RlThreeIv = null;
    target.type2VidioRp = null;
    target.type2TvVidioTitle = null;
    target.type2RpUserName = null;
    target.type2Content = null;
    target.type2RlThreeRp = null;
    target.type2RlPlLine = null;
    target.type2DzEgg = null;
    target.type2DzEggText = null;
    target.type2DzXhs = null;
    target.type2DzXhsText = null;
    target.type2DzShit = null;
    target.type2DzShitText = null;
    target.type2PlXqMore = null;
    target.type2DzFx = null;
    target.type2LayoutNews = null;
  }
}
