/*
 * Shows a remote payment page in a WebView. onCreate sets the layout and binds the view, then
 * configures scripting, zoom, storage and caching before loading the page, so the first load uses
 * those settings.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import evtatro.bjkyzh.yxpt.R;

public class SFT_PayActivity extends Activity {

    @Bind(R.id.sft_pay)
    WebView sftPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sft_pay);
        ButterKnife.bind(this);
        WebSettings webSettings = sftPay.getSettings();
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setDatabaseEnabled(true);//开启 database storage API 功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setJavaScriptEnabled(true);
        // This runs after the earlier setCacheMode call, so LOAD_NO_CACHE is the mode in effect
        // for the load below.
        sftPay.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        sftPay.setWebChromeClient(new WebChromeClient());
        sftPay.loadUrl("https://pay.example/smc_html5_demo/express.php");
    }
}
