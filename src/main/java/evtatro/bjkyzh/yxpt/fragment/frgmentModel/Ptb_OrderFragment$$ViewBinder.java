/*
 * Connects the fragment's webView field to the R.id.webView view: bind finds that view in the
 * source, failing if it is absent, casts it and stores it, and unbind sets the field back to null.
 */
package evtatro.bjkyzh.yxpt.fragment.frgmentModel;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class Ptb_OrderFragment$$ViewBinder<T extends Ptb_OrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
