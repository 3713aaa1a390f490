/*
 * Wires the eighteen view fields of ZT_XQ_Activity to the views in its layout, and clears them
 * again. bind looks up each view by its resource id in the given source and stores it in the
 * target, cast to the field's declared type. unbind sets the same fields back to null. Both
 * methods must name the same fields, so a field added to the activity needs a line in each.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;
import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

/**
 * The type bound T lets bind and unbind reach the activity's package-private fields by plain field
 * access.
 */
public class ZT_XQ_Activity$$ViewBinder<T extends ZT_XQ_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails when the id is absent from the
    // source, and castView fails when the view is not of the field's type. The quoted text names
    // the field in those errors, so a layout mismatch shows at bind time rather than as a null
    // field later.
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.line_wf, "field 'lineWf'");
    target.lineWf = finder.castView(view, R.id.line_wf, "field 'lineWf'");
    view = finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'");
    target.titlebarClose = finder.castView(view, R.id.titlebar_close, "field 'titlebarClose'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'");
    target.titlebarTitle = finder.castView(view, R.id.titlebar_title, "field 'titlebarTitle'");
    view = finder.findRequiredView(source, R.id.zt_image_top, "field 'ztImageTop'");
    target.ztImageTop = finder.castView(view, R.id.zt_image_top, "field 'ztImageTop'");
    view = finder.findRequiredView(source, R.id.line_xq, "field 'lineXq'");
    target.lineXq = finder.castView(view, R.id.line_xq, "field 'lineXq'");
    view = finder.findRequiredView(source, R.id.tv_zt_xq, "field 'tvZtXq'");
    target.tvZtXq = finder.castView(view, R.id.tv_zt_xq, "field 'tvZtXq'");
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'");
    target.expandableText = finder.castView(view, R.id.expandable_text, "field 'expandableText'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'");
    target.expandCollapse = finder.castView(view, R.id.expand_collapse, "field 'expandCollapse'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expandTextView'");
    target.expandTextView = finder.castView(view, R.id.expand_text_view, "field 'expandTextView'");
    view = finder.findRequiredView(source, R.id.line_xx, "field 'lineXx'");
    target.lineXx = finder.castView(view, R.id.line_xx, "field 'lineXx'");
    view = finder.findRequiredView(source, R.id.zt_size, "field 'ztSize'");
    target.ztSize = finder.castView(view, R.id.zt_size, "field 'ztSize'");
    view = finder.findRequiredView(source, R.id.zt_xt, "field 'ztXt'");
    target.ztXt = finder.castView(view, R.id.zt_xt, "field 'ztXt'");
    view = finder.findRequiredView(source, R.id.zt_yy, "field 'ztYy'");
    target.ztYy = finder.castView(view, R.id.zt_yy, "field 'ztYy'");
    view = finder.findRequiredView(source, R.id.zt_bb, "field 'ztBb'");
    target.ztBb = finder.castView(view, R.id.zt_bb, "field 'ztBb'");
    view = finder.findRequiredView(source, R.id.zt_lx, "field 'ztLx'");
    target.ztLx = finder.castView(view, R.id.zt_lx, "field 'ztLx'");
    view = finder.findRequiredView(source, R.id.zt_sj, "field 'ztSj'");
    target.ztSj = finder.castView(view, R.id.zt_sj, "field 'ztSj'");
    // btnStart is bound last, but the order of these pairs carries no dependency, since each
    // lookup stands alone.
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views. The activity must not read
    // these fields after this point until bind runs again.
    target.close = null;
    target.lineWf = null;
    target.titlebarClose = null;
    target.titlebarTitle = null;
    target.ztImageTop = null;
    target.lineXq = null;
    target.tvZtXq = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextView = null;
    target.lineXx = null;
    target.ztSize = null;
    target.ztXt = null;
    target.ztYy = null;
    target.ztBb = null;
    target.ztLx = null;
    target.ztSj = null;
    target.btnStart = null;
  }
}
