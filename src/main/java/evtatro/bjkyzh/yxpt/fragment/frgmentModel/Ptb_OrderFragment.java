/*
 * Shows an order page for the host activity's user inside a WebView. onCreateView inflates and
 * binds the layout, marks the fragment prepared, reads the uid from the host activity and then
 * calls lazyLoad. lazyLoad configures the WebView and loads the page only once the fragment is
 * both prepared and visible. Teardown destroys the WebView and unbinds in onDestroyView, and
 * onDestroy repeats the cleanup only if the field is still set.
 */
package evtatro.bjkyzh.yxpt.fragment.frgmentModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.OrderActivivty;

public class Ptb_OrderFragment extends LazyFragment {
    private View rootView;
    private boolean isPrepared;
    @Bind(R.id.webView)
    WebView webView;
    /**
     * Base address ending in the uid query key; lazyLoad appends id directly, so a uid of 42 gives
     * ...&uid=42.
     */
    private String url = "https://shop.example/?ct=azpay&ac=order&uid=";
    String id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_order, container, false);
        rootView = view;
        ButterKnife.bind(this, view);
        // Must be set before the lazyLoad call below, or its guard returns without loading
        // anything.
        isPrepared = true;
        getArguments();
        // The host must be OrderActivivty; any other activity makes this cast throw
        // ClassCastException.
        id = ((OrderActivivty) getActivity()).getUid();
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; isVisible is not declared in this class and comes from the
        // LazyFragment side.
        if (!isPrepared || !isVisible) {
            return;
        }

        WebSettings webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setJavaScriptEnabled(true); // 支持JS
        // This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above, so pages load from
        // the network without using the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存，只从网络加载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Null and non-HTTP(S) download links are ignored; the rest are handed to whatever
                // app handles ACTION_VIEW for that address.
                if (url == null || !(url.startsWith("http://") || url.startsWith("https://")))
                    return;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        // String concatenation turns a null id into the text null in the query.
        webView.loadUrl(url + id);
        Log.e("url=", url + id);
        webView.setWebChromeClient(new WebChromeClient());
    }


    private class webViewClient1 extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // onDestroyView runs before onDestroy and its unbind sets webView to null, so in the
        // normal lifecycle this block is skipped.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView goes with the view, before unbind nulls the field.
        webView.destroy();
        ButterKnife.unbind(this);
    }
}
