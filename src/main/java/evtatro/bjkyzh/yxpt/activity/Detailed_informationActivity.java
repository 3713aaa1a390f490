/*
 * Shows one news item in a WebView with JavaScript enabled, loading the portal's news info page
 * for the id from the launching intent. The back button finishes the activity.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.githang.statusbar.StatusBarCompat;

import evtatro.bjkyzh.yxpt.R;

public class Detailed_informationActivity extends Activity {
    private Detailed_informationActivity context;
    private WebView webView;
    private Button backButton;
    private String tag = "Detailed_informationActivity";

    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = Detailed_informationActivity.this;
        setContentView(R.layout.detailed_information);
        StatusBarCompat.setStatusBarColor(Detailed_informationActivity.this, Detailed_informationActivity.this.getResources().getColor(R.color.title_bar));
        Intent intent = getIntent();
        // newsId stays null if the intent has no "id" extra, and string concatenation then appends
        // the text "null" to the URL.
        if (null != intent) {
            newsId = intent.getStringExtra("id");
        }
        initView();
    }

    void initView() {
        webView = (WebView) findViewById(R.id.information_webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on before loadUrl, so the page's scripts run on the first load.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("http://portal.example/?ct=news&ac=info&id=" + newsId);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Back only finishes this activity, returning to whichever screen started it.
        backButton = (Button) findViewById(R.id.information_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Detailed_informationActivity.this.finish();
            }
        });
    }
}
