/*
 * loadUrl keeps Robolectric's URL record, fetches the page on its own thread, and posts the
 * outcome to the main looper. There title is set before the client callbacks run, so a client that
 * calls getTitle in onPageFinished already sees the new title. Nothing reaches the client until
 * the main looper is idled, as Ui.settle does.
 */
package evtatro.bjkyzh.yxpt;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView has no engine: it records the URL and loads nothing, so a page's title never
 * arrives. This one (a test's @Config shadow) fetches the page from the portal stand-in as a browser would,
 * takes its {@code <title>}, and then tells the WebViewClient the page started and finished, on the main
 * thread. The X5 WebView of PL_Activity runs on the system WebView here (no X5 core), so it gets this too.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {
    /**
     * DOTALL lets a title span several lines, and the lazy group stops at the first </title>.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView real;
    /**
     * Written on the main thread by the posted task and read by callers of getTitle. It is null
     * until the first load's post has run.
     */
    private volatile String title;

    @Implementation
    @Override
    protected void loadUrl(final String url, Map<String, String> headers) {
        // Calling super keeps the recorded URL, so getLastLoadedUrl still works for the tests.
        super.loadUrl(url, headers);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String page = fetch(url);
            main.post(() -> {
                // A failed fetch counts as an empty page, so the title falls back to the URL
                // itself.
                Matcher m = TITLE.matcher(page == null ? "" : page);
                // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
                title = m.find() ? m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                        .replace("&amp;", "&") : url;
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    // The page starts and finishes at once, with no progress in between.
                    client.onPageStarted(real, url, null);
                    client.onPageFinished(real, url);
                }
            });
        }).start();
    }

    @Implementation
    @Override
    protected String getTitle() {
        return title;
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
