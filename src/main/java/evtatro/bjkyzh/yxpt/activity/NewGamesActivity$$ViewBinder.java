/*
 * Connects the close field of the new-games screen to its view by id in bind, and sets it back to
 * null in unbind. bind has to run before the field is used.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

public class NewGamesActivity$$ViewBinder<_NewGamesActivityT extends NewGamesActivity> implements ButterKnife.ViewBinder<_NewGamesActivityT> {
    @Override
    public void bind(final ButterKnife.Finder finder, final _NewGamesActivityT target, Object source) {
        // Fails if the layout has no R.id.close view, or if that view is not an AutoLinearLayout.
        target.close = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'");
    }

    @Override
    public void unbind(_NewGamesActivityT target) {
        target.close = null;
    }
}
