/*
 * Assigns and later clears the 18 view fields of a SINGLE_IMAGE_ITEM_Holder. ButterKnife picks
 * this class up from the holder's name with the $$ViewBinder suffix. The holder's constructor
 * reaches bind through ButterKnife.bind, and ButterKnife.unbind reaches unbind. Both methods must
 * list the same fields, with the same ids, as the holder's @Bind annotations; otherwise a field
 * stays unset or keeps a stale view.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class SINGLE_IMAGE_ITEM_Holder$$ViewBinder<T extends evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder.SINGLE_IMAGE_ITEM_Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView locates the id under source and castView converts the result
   * to the field's type. The field description passed to both calls only labels the error raised
   * when the id is absent or the widget has another type. Binding stops at the first such failure,
   * and later fields remain null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Example: type1_rl_iv_title must be a TextView in the row layout, because type1RlIvTitle is
    // declared as a TextView; the cast on the next line relies on that.
    view = finder.findRequiredView(source, R.id.type1_rl_iv_title, "field 'type1RlIvTitle'");
    target.type1RlIvTitle = finder.castView(view, R.id.type1_rl_iv_title, "field 'type1RlIvTitle'");
    view = finder.findRequiredView(source, R.id.type1_text_imv, "field 'type1TextImv'");
    target.type1TextImv = finder.castView(view, R.id.type1_text_imv, "field 'type1TextImv'");
    view = finder.findRequiredView(source, R.id.type1_rl_nr, "field 'type1RlNr'");
    target.type1RlNr = finder.castView(view, R.id.type1_rl_nr, "field 'type1RlNr'");
    view = finder.findRequiredView(source, R.id.type1_vidio_rp, "field 'type1VidioRp'");
    target.type1VidioRp = finder.castView(view, R.id.type1_vidio_rp, "field 'type1VidioRp'");
    view = finder.findRequiredView(source, R.id.type1_tv_vidio_title, "field 'type1TvVidioTitle'");
    target.type1TvVidioTitle = finder.castView(view, R.id.type1_tv_vidio_title, "field 'type1TvVidioTitle'");
    view = finder.findRequiredView(source, R.id.type1_rp_user_name, "field 'type1RpUserName'");
    target.type1RpUserName = finder.castView(view, R.id.type1_rp_user_name, "field 'type1RpUserName'");
    view = finder.findRequiredView(source, R.id.type1_content, "field 'type1Content'");
    target.type1Content = finder.castView(view, R.id.type1_content, "field 'type1Content'");
    view = finder.findRequiredView(source, R.id.type1_rl_rp, "field 'type1RlRp'");
    target.type1RlRp = finder.castView(view, R.id.type1_rl_rp, "field 'type1RlRp'");
    view = finder.findRequiredView(source, R.id.type1_rl_pl_line, "field 'type1RlPlLine'");
    target.type1RlPlLine = finder.castView(view, R.id.type1_rl_pl_line, "field 'type1RlPlLine'");
    // type1DzEgg, type1DzXhs and type1DzShit are declared as ShineButton, so their ids must point
    // to ShineButton widgets or castView fails.
    view = finder.findRequiredView(source, R.id.type1_dz_egg, "field 'type1DzEgg'");
    target.type1DzEgg = finder.castView(view, R.id.type1_dz_egg, "field 'type1DzEgg'");
    view = finder.findRequiredView(source, R.id.type1_dz_egg_text, "field 'type1DzEggText'");
    target.type1DzEggText = finder.castView(view, R.id.type1_dz_egg_text, "field 'type1DzEggText'");
    view = finder.findRequiredView(source, R.id.type1_dz_xhs, "field 'type1DzXhs'");
    target.type1DzXhs = finder.castView(view, R.id.type1_dz_xhs, "field 'type1DzXhs'");
    view = finder.findRequiredView(source, R.id.type1_dz_xhs_text, "field 'type1DzXhsText'");
    target.type1DzXhsText = finder.castView(view, R.id.type1_dz_xhs_text, "field 'type1DzXhsText'");
    view = finder.findRequiredView(source, R.id.type1_dz_shit, "field 'type1DzShit'");
    target.type1DzShit = finder.castView(view, R.id.type1_dz_shit, "field 'type1DzShit'");
    view = finder.findRequiredView(source, R.id.type1_dz_shit_text, "field 'type1DzShitText'");
    target.type1DzShitText = finder.castView(view, R.id.type1_dz_shit_text, "field 'type1DzShitText'");
    view = finder.findRequiredView(source, R.id.type1_pl_xq_more, "field 'type1PlXqMore'");
    target.type1PlXqMore = finder.castView(view, R.id.type1_pl_xq_more, "field 'type1PlXqMore'");
    view = finder.findRequiredView(source, R.id.type1_dz_fx, "field 'type1DzFx'");
    target.type1DzFx = finder.castView(view, R.id.type1_dz_fx, "field 'type1DzFx'");
    view = finder.findRequiredView(source, R.id.type1_layout_news, "field 'type1LayoutNews'");
    target.type1LayoutNews = finder.castView(view, R.id.type1_layout_news, "field 'type1LayoutNews'");
  }

  /**
   * Nulls each of the 18 fields set in bind, dropping the holder's references to the row views;
   * reading them afterwards without binding again yields null.
   */
  @Override
  public void unbind(T target) {
    target.type1RlIvTitle = null;
    target.type1TextImv = null;
    target.type1RlNr = null;
    target.type1VidioRp = null;
    target.type1TvVidioTitle = null;
    target.type1RpUserName = null;
    target.type1Content = null;
    target.type1RlRp = null;
    target.type1RlPlLine = null;
    target.type1DzEgg = null;
    target.type1DzEggText = null;
    target.type1DzXhs = null;
    target.type1DzXhsText = null;
    target.type1DzShit = null;
    target.type1DzShitText = null;
    target.type1PlXqMore = null;
    target.type1DzFx = null;
    target.type1LayoutNews = null;
  }
}
