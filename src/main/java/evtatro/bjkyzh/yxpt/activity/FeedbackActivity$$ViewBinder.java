/*
 * Connects the feedback screen's six view fields to the views with matching ids in its layout: the
 * close area, the title bar icon and title, the feedback text box, the contact field and the
 * submit button. The feedback box is cast to the custom edit text type, so the layout's view at
 * that id must be that class or the cast fails during bind. unbind nulls all six fields so the
 * screen no longer holds those views.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.ui.CustomEditText;

public class FeedbackActivity$$ViewBinder<T extends evtatro.bjkyzh.yxpt.activity.FeedbackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.close = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
        target.titlebarClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_close, "field 'titlebarClose'"), R.id.titlebar_close, "field 'titlebarClose'");
        target.titlebarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'titlebarTitle'"), R.id.titlebar_title, "field 'titlebarTitle'");
        target.feedEdit = (CustomEditText) finder.castView((View) finder.findRequiredView(source, R.id.feed_edit, "field 'feedEdit'"), R.id.feed_edit, "field 'feedEdit'");
        target.feedUserphone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.feed_userphone, "field 'feedUserphone'"), R.id.feed_userphone, "field 'feedUserphone'");
        target.btnTogo = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_togo, "field 'btnTogo'"), R.id.btn_togo, "field 'btnTogo'");
    }

    /**
     * Nulls the same six fields that bind set, so any new field added to bind also needs a
     * matching line here.
     */
    @Override
    public void unbind(T target) {
        target.close = null;
        target.titlebarClose = null;
        target.titlebarTitle = null;
        target.feedEdit = null;
        target.feedUserphone = null;
        target.btnTogo = null;
    }
}
