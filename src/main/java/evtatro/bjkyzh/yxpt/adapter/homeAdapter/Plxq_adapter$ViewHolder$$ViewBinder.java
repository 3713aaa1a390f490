/*
 * Connects the views of a Plxq_adapter reply row to its ViewHolder fields. bind calls
 * findRequiredView on every id, so a missing id fails with the quoted field name, and casts each
 * view to the field's declared type. unbind nulls all ten fields. ButterKnife.bind in the holder's
 * constructor finds this class through its name.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import evtatro.bjkyzh.yxpt.R;

public class Plxq_adapter$ViewHolder$$ViewBinder<T extends Plxq_adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avat, "field 'ivAvat'");
    target.ivAvat = finder.castView(view, R.id.iv_avat, "field 'ivAvat'");
    view = finder.findRequiredView(source, R.id.plxq_userName, "field 'plxqUserName'");
    target.plxqUserName = finder.castView(view, R.id.plxq_userName, "field 'plxqUserName'");
    view = finder.findRequiredView(source, R.id.plxq_time, "field 'plxqTime'");
    target.plxqTime = finder.castView(view, R.id.plxq_time, "field 'plxqTime'");
    // title_user is cast to this holder's declared type, a linear layout. News_XQ_Adapter's holder
    // declares the same id as a relative layout, so each binder fits only its own row layout.
    view = finder.findRequiredView(source, R.id.title_user, "field 'titleUser'");
    target.titleUser = finder.castView(view, R.id.title_user, "field 'titleUser'");
    view = finder.findRequiredView(source, R.id.user_name_hf, "field 'userNameHf'");
    target.userNameHf = finder.castView(view, R.id.user_name_hf, "field 'userNameHf'");
    view = finder.findRequiredView(source, R.id.user_name_user, "field 'userNameUser'");
    target.userNameUser = finder.castView(view, R.id.user_name_user, "field 'userNameUser'");
    view = finder.findRequiredView(source, R.id.plxq_content, "field 'plxqContent'");
    target.plxqContent = finder.castView(view, R.id.plxq_content, "field 'plxqContent'");
    // This field's name does not follow its id, so renaming the id means changing both this lookup
    // and the matching @Bind in the holder.
    view = finder.findRequiredView(source, R.id.iv_tx_xxxxxx, "field 'quoteLayout'");
    target.quoteLayout = finder.castView(view, R.id.iv_tx_xxxxxx, "field 'quoteLayout'");
    view = finder.findRequiredView(source, R.id.plxq_content2, "field 'plxqContent2'");
    target.plxqContent2 = finder.castView(view, R.id.plxq_content2, "field 'plxqContent2'");
    view = finder.findRequiredView(source, R.id.plxq_title, "field 'plxqTitle'");
    target.plxqTitle = finder.castView(view, R.id.plxq_title, "field 'plxqTitle'");
  }

  /**
   * Every field is null after this, so the holder must not be used again until it is bound again.
   */
  @Override public void unbind(T target) {
    target.ivAvat = null;
    target.plxqUserName = null;
    target.plxqTime = null;
    target.titleUser = null;
    target.userNameHf = null;
    target.userNameUser = null;
    target.plxqContent = null;
    target.quoteLayout = null;
    target.plxqContent2 = null;
    target.plxqTitle = null;
  }
}
