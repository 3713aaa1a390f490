/*
 * Shows one article page with its reader comments and three reaction buttons: egg, tomato and
 * dung. A signed-in user can post a comment or send one reaction. onCreate reads the article id
 * and image from the launching intent and the user id from default preferences. setupLayoutHook
 * then builds a list header that holds a web view and the reaction controls, loads the article and
 * fetches the comments. Each comment response refreshes the counts, locks the buttons if the user
 * has already reacted, and rebinds the send and reaction listeners. The reaction sent during the
 * visit goes back to the caller on back.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.CallBack.DzCallBack;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.News_XQ_Adapter;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PLXQ_Bean_pl;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PL_ZANBean;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.ZanBen;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.module.ZanModule;
import evtatro.bjkyzh.yxpt.base.BaseActivity;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ResultCallback;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class PL_Activity extends BaseActivity {
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.shoucang)
    TextView shoucang;

    PL_Activity activity;

    @Bind(R.id.article_bottom_lay)
    AutoRelativeLayout articleBottomLay;
    /**
     * Stays 0 until a reaction succeeds on this screen. It then becomes 1 for egg, 2 for tomato or
     * 3 for dung, the same type code that was sent, and onBackPressed returns it as dz_type.
     */
    int zanType = 0;//控制点赞后更新状态

    @Bind(R.id.mylistView)
    ListView mylistView;
    @Bind(R.id.all_pl)
    TextView allPl;
    @Bind(R.id.search_intent)
    EditText searchIntent;
    /**
     * Holds an empty string when preferences have no stored id. Every send and reaction click
     * treats that empty value as signed out and opens login instead.
     */
    String userId;
    String articleId, articleImage;

    WebView webView;

    /**
     * Base address of the article page. initWebView appends the article id, so an id of 42 loads
     * this prefix ending in id=42.
     */
    String url = "http://app-server.example/?ct=aznews&ac=info&az=1&id=";

    /**
     * Message 1 is sent by a successful submitComment: it reloads the list, clears the input and
     * hides the empty footer. Message 2 repeats the locking that loadComments does. Both read
     * fields that only a comment response fills, such as zanState.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    loadComments(articleId);
                    edittext.setText("");
                    emptyView.setVisibility(View.GONE);
                    break;
                case 2:
                    if (zanState.isJidan()) {
                        eggButton.setBtnColor(getResources().getColor(R.color.red));
                        eggButton.setEnabled(false);
                        xhsButton.setEnabled(false);
                        shitButton.setEnabled(false);
                    } else if (zanState.isXihongshi()) {
                        xhsButton.setBtnColor(getResources().getColor(R.color.red));
                        eggButton.setEnabled(false);
                        xhsButton.setEnabled(false);
                        shitButton.setEnabled(false);
                    } else if (zanState.isShit()) {
                        shitButton.setBtnColor(getResources().getColor(R.color.red));
                        eggButton.setEnabled(false);
                        xhsButton.setEnabled(false);
                        shitButton.setEnabled(false);
                    }
                    break;
            }
        }
    };

    /**
     * 鸡蛋按钮控件
     */
    ShineButton eggButton;

    /**
     * 西红柿按钮控件
     */
    ShineButton xhsButton;

    /**
     * 屎按钮控件
     */
    ShineButton shitButton;

    /**
     * 鸡蛋数
     */
    TextView eggText;

    /**
     * 屎数
     */
    TextView shitText;

    /**
     * 西红柿数
     */
    TextView xhsText;

    /**
     * 点赞实体
     */
    PL_ZANBean zanBean;

    /**
     * 点赞状态
     */
    ZanBen zanState;
    String articleTitle;
    TextView titleView;
    ImageView shareIcon;
    /**
     * Reports each share outcome as a long toast. Start events are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();

        }
    };
    RelativeLayout emptyLayout;
    /**
     * Footer inflated once in setupLayoutHook. It is attached to the list only when the server
     * reports no comments.
     */
    ViewGroup emptyView;
    int itemPosition;

    //评论内容
    String commentText;

    public SharedPreferences sp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.article_content);
        // Must run after setContentView, because the generated binder looks the six ids up in the
        // layout just set.
        ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        Intent i = getIntent();
        if (i != null) {
            articleId = i.getStringExtra("id");
            articleImage = i.getStringExtra("image");
        }
        // Read once per creation. A sign-in made elsewhere while this screen is open is not seen
        // until it is recreated.
        userId = sp.getString(ServerUrls.USER_ID_KEY, "");

        // Runs after binding and after articleId is read, because it uses the bound list and the
        // id.
        setupLayoutHook();
    }

    void setupLayoutHook() {
        emptyView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_emptyview, null);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_qsf);
        ViewGroup listHeaderView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.news_xq_pl_listview_header, null);
        webView = (WebView) listHeaderView.findViewById(R.id.article_line);
        shareIcon = (ImageView) listHeaderView.findViewById(R.id.icon_fx);
        eggButton = (ShineButton) listHeaderView.findViewById(R.id.type1_dz_egg);
        xhsButton = (ShineButton) listHeaderView.findViewById(R.id.type1_dz_xhs);
        shitButton = (ShineButton) listHeaderView.findViewById(R.id.type1_dz_shit);
        titleView = (TextView) listHeaderView.findViewById(R.id.textView_title);
        eggText = (TextView) listHeaderView.findViewById(R.id.type1_dz_egg_text);
        shitText = (TextView) listHeaderView.findViewById(R.id.type1_dz_shit_text);
        xhsText = (TextView) listHeaderView.findViewById(R.id.type1_dz_xhs_text);
        emptyLayout = (RelativeLayout) listHeaderView.findViewById(R.id.empty_layout);
        // Blocking descendant focus keeps the header's buttons from taking focus away from the
        // list. Passing false makes the header row unselectable. The header must be in place
        // before any adapter is set, and loadComments only sets one when its response arrives.
        listHeaderView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mylistView.addHeaderView(listHeaderView, null, false);
        allPl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 is the header, so selection 1 jumps to the first comment row.
                mylistView.setSelection(1);
            }
        });

        // Both calls share one try block, so an exception while setting up the web view also skips
        // the comment request.
        try {
            initWebView(articleId);
            loadComments(articleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchIntent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(activity, SearchActivity.class);
                startActivity(intent2);
            }
        });
        // Interim listener that only toasts the tapped position. Every comment response replaces
        // it with one that opens the tapped comment.
        mylistView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        ToastUtil.show(activity, position + "");
                    }
                });
        // Read here while the input is still empty. The send click reads the field again before it
        // posts.
        commentText = edittext.getText().toString().trim();
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and description both use articleTitle, which onPageFinished takes from the
                // loaded page. The thumbnail is the server host followed by the image path from
                // the intent.
                UMWeb web = new UMWeb("http://app-server.example/" + "?ct=aznews&ac=info&id=" + articleId);
                web.setTitle(articleTitle);
                web.setThumb(new com.umeng.socialize.media.UMImage(activity, "http://app-server.example" +articleImage));
                web.setDescription(articleTitle);
                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
            }
        });
    }

    /**
     * Turns on scripting, DOM storage, zoom and multiple windows for the header web view, then
     * loads the page for the given id.
     */
    private void initWebView(String articleId) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Bypasses the cache, so the article is fetched again on every open even though app cache
        // is enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url + articleId);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The page title becomes both the header title and the share text. An empty title
                // leaves the header text as it was.
                articleTitle = webView.getTitle();
                if (!TextUtils.isEmpty(articleTitle)) {
                    titleView.setText(articleTitle);
                }
            }

        });

        // Exposes this object to page scripts under the name Android. Only the methods marked
        // @JavascriptInterface can be called from the page, and each one switches the video
        // playback mode.
        webView.addJavascriptInterface(new ResultCallback() {
            @Override
            public void onResult(String result) {

            }

            @JavascriptInterface
            public void onX5ButtonClicked() {
                enableX5FullScreen();
            }

            @JavascriptInterface
            public void onCustomButtonClicked() {
                restoreWebkitMode();
            }

            @JavascriptInterface
            public void onLiteWndButtonClicked() {
                enableLiteWndMode();

            }

            @JavascriptInterface
            public void onPageVideoClicked() {
                enablePageFullScreen();

            }
        }, "Android");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * All four mode methods send the same three keys to setVideoParams and differ only in their
     * values. X5 full screen uses false, false and 2; restore uses true, false and 2; small window
     * uses false, true and 2; in-page uses false, false and 1. Each method does nothing, and shows
     * no toast, when the X5 extension is null.
     */
    private void enableX5FullScreen() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "开启X5全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    private void restoreWebkitMode() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "恢复webkit初始状态", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }


    private void enableLiteWndMode() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "开启小窗模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    private void enablePageFullScreen() {
        if (webView.getX5WebViewExtension() != null) {
            Toast.makeText(this, "页面内全屏播放模式", Toast.LENGTH_LONG).show();
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏

            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗

            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Each code "1" response replaces this list wholesale. The item click handler indexes into
     * whichever list is current.
     */
    List<PLXQ_Bean_pl> commentList = new ArrayList<>();
    TextView emptyText;
    News_XQ_Adapter commentAdapter;
    String extraType = "0";
    /**
     * Sent as pid with every comment posted from this screen.
     */
    String parentId = "0";

    /**
     * Posts the article id and user id, then rebuilds the comment list and the reaction state from
     * the JSON reply. Network errors are ignored, so the views keep their previous state.
     */
    void loadComments(final String articleId) {
        OkHttpUtils.post()
                .url("http://app-server.example/?ct=aznews&ac=comment&id=")
                .addParams("id", articleId)
                .addParams("uid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");
                        Log.e("code=", code);
                        // Code "1" carries both the comment list and the reaction data. Code "0"
                        // carries only the reaction data and attaches the empty footer. Any other
                        // code changes no views, but the listeners below are still bound.
                        if (code.equals("1")) {
                            Type articleCommentType = new TypeToken<List<PLXQ_Bean_pl>>() {
                            }.getType();
                            String plData = map.get("list");
                            commentList = JsonUtil.toList(plData, articleCommentType);
                            String zanData = map.get("zan");
                            Type zanBeanType = new TypeToken<PL_ZANBean>() {
                            }.getType();
                            zanBean = JsonUtil.toObject(zanData, zanBeanType);
                            zanState = new ZanBen();
                            // Maps the server's type to a single flag: "1" is egg, "2" is tomato,
                            // "3" is dung. Any other type leaves all flags false, so all three
                            // buttons stay clickable.
                            if (zanBean.getType().equals("1")) {
                                zanState.setJidan(true);

                            } else if (zanBean.getType().equals("2")) {
                                zanState.setXihongshi(true);

                            } else if (zanBean.getType().equals("3")) {
                                zanState.setShit(true);

                            }
                            // The server's good count feeds the tomato label and its bad count
                            // feeds the egg label. The strings are shown exactly as received.
                            xhsText.setText(zanBean.getGood());
                            eggText.setText(zanBean.getBad());
                            shitText.setText(zanBean.getShit());
                            // A reaction already recorded on the server paints that button red and
                            // disables all three, so a user can react only once per article.
                            if (zanState.isJidan()) {
                                eggButton.setBtnColor(getResources().getColor(R.color.red));
                                eggButton.setEnabled(false);
                                xhsButton.setEnabled(false);
                                shitButton.setEnabled(false);
                            } else if (zanState.isXihongshi()) {
                                xhsButton.setBtnColor(getResources().getColor(R.color.red));
                                eggButton.setEnabled(false);
                                xhsButton.setEnabled(false);
                                shitButton.setEnabled(false);
                            } else if (zanState.isShit()) {
                                shitButton.setBtnColor(getResources().getColor(R.color.red));
                                eggButton.setEnabled(false);
                                xhsButton.setEnabled(false);
                                shitButton.setEnabled(false);
                            }
                            // A fresh adapter is built on every code "1" reply, so the reload
                            // after a post shows the new list.
                            commentAdapter = new News_XQ_Adapter(activity, commentList);
                            mylistView.setAdapter(commentAdapter);
                            bindZanButtons();
                        } else if (code.equals("0")) {
                            String zanData = map.get("zan");
                            Type zanBeanType = new TypeToken<PL_ZANBean>() {
                            }.getType();
                            zanBean = JsonUtil.toObject(zanData, zanBeanType);
                            zanState = new ZanBen();
                            if (zanBean.getType().equals("1")) {
                                zanState.setJidan(true);

                            } else if (zanBean.getType().equals("2")) {
                                zanState.setXihongshi(true);

                            } else if (zanBean.getType().equals("3")) {
                                zanState.setShit(true);

                            }
                            xhsText.setText(zanBean.getGood());
                            eggText.setText(zanBean.getBad());
                            shitText.setText(zanBean.getShit());
                            if (zanState.isJidan()) {
                                eggButton.setBtnColor(getResources().getColor(R.color.red));
                                eggButton.setEnabled(false);
                                xhsButton.setEnabled(false);
                                shitButton.setEnabled(false);
                            } else if (zanState.isXihongshi()) {
                                xhsButton.setBtnColor(getResources().getColor(R.color.red));
                                eggButton.setEnabled(false);
                                xhsButton.setEnabled(false);
                                shitButton.setEnabled(false);
                            } else if (zanState.isShit()) {
                                shitButton.setBtnColor(getResources().getColor(R.color.red));
                                eggButton.setEnabled(false);
                                xhsButton.setEnabled(false);
                                shitButton.setEnabled(false);
                            }
                            // The empty view becomes a footer, and setAdapter reuses whatever
                            // commentAdapter holds from an earlier reply.
                            mylistView.addFooterView(emptyView);
                            mylistView.setAdapter(commentAdapter);
                            bindZanButtons();
                        }
                        // Bound after every reply, whatever its code, which replaces the interim
                        // toast listener.
                        mylistView.setOnItemClickListener(new
                                                                  AdapterView.OnItemClickListener() {
                                                                      @Override
                                                                      public void onItemClick(AdapterView<?> parent, View view,
                                                                                              int position, long id) {
                                                                          // 列表首项是头部，空视图作为尾部时没有对应评论
                                                                          int index = position - 1;
                                                                          // With the header at position 0, a tap at position 3
                                                                          // opens commentList.get(2). The header and the empty
                                                                          // footer fall outside the list bounds and are
                                                                          // ignored.
                                                                          if (index < 0 || index >= commentList.size()) {
                                                                              return;
                                                                          }
                                                                          Intent intent = new Intent(activity, PL_XQ_Activity.class);
                                                                          intent.putExtra("id", commentList.get(index).getId());
                                                                          startActivity(intent);
                                                                      }
                                                                  });
                        shoucang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                commentText = edittext.getText().toString().trim();
                                if (!userId.equals("")) {
                                    if (!commentText.isEmpty()) {
                                        // The signature is the MD5 of the user id followed by a
                                        // fixed salt. A server reply of code "0" is shown as a
                                        // verification failure.
                                        String sign = md5(userId + "YOUR_SIGN_SALT");
                                        submitComment(articleId, userId, commentText, parentId, sign);
                                    } else {
                                        ToastUtil.show(activity, "评论内容不能为空！");
                                    }
                                } else {
                                    Intent intent = new Intent(PL_Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                    ToastUtil.show(activity, "请先登录APP！");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Posts one comment. On success it hands off to handler message 1, which reloads the comments
     * and clears the input.
     */
    void submitComment(String articleId, String userId, String content, String pid, String sign) {
        OkHttpUtils.post()
                .url("https://app-server.example/?ct=aznews&ac=add&type=1&id")
                .addParams("id", articleId)
                .addParams("uid", userId)
                .addParams("content", content)
                .addParams("pid", pid)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code = map.get("code");

                        // Codes "0", "2" and "3" each show their own toast. Any other code shows
                        // nothing and leaves the input unchanged.
                        if (code.equals("1")) {
                            ToastUtil.show(PL_Activity.this.activity, "评论发表成功");
                            Message m = new Message();
                            m.what = 1;
                            handler.sendMessage(m);
                        } else if (code.equals("0")) {
                            ToastUtil.show(activity, "验证失败");
                        } else if (code.equals("2")) {
                            ToastUtil.show(activity, "评论失败");
                        } else if (code.equals("3")) {
                            ToastUtil.show(activity, "请注意言论");
                        }
                    }
                });
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes. It returns an empty string
     * for null or empty input, or when MD5 is unavailable.
     */
    public static String md5(String string) {
        String md5 = "";
        if (TextUtils.isEmpty(string)) {
            return md5;
        }
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            byte[] bs = MD5.digest(string.getBytes());
            for (byte b : bs) {
                // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1 gives "ff". A
                // single digit is padded with a leading zero, so byte 10 gives "0a".
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1)
                    builder.append("0");
                builder.append(hex);
            }
            md5 = builder.toString();
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }
        return md5;
    }

    /**
     * setOnClickListener replaces any earlier listener, so rebinding after every comment response
     * does not stack handlers. All three buttons follow the same pattern and differ only in type
     * code and counter.
     */
    void bindZanButtons() {

        eggButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userId.equals("")) {
                    // Acts only while no reaction is recorded. The button turns red and all three
                    // are disabled before the request, so a second tap cannot send again.
                    if (!zanState.isShit() && !zanState.isJidan() && !zanState.isXihongshi()) {
                        eggButton.setBtnColor(getResources().getColor(R.color.red));
                        xhsButton.setEnabled(false);
                        shitButton.setEnabled(false);
                        eggButton.setEnabled(false);
                        // Type "1" matches the server's egg type that loadComments reads back.
                        new ZanModule().dz(activity, "1", articleId, userId, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                zanType = 1;
                                // The update is posted to the list view's thread so the label and
                                // state change on the UI thread.
                                mylistView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        eggButton.setBtnColor(getResources().getColor(R.color.red));

                                        zanState.setJidan(true);
                                        // The count is stored as a string. A bad count of "4"
                                        // parses to 4, becomes 5 and is shown as "5".
                                        int i = Integer.parseInt(zanBean.getBad()) + 1;
                                        zanBean.setBad(String.valueOf(i));
                                        eggText.setText(zanBean.getBad());
                                    }
                                });
                            }
                        });
                    }
                } else {
                    ToastUtil.show(activity, "登陆后才能点赞！");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        xhsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userId.equals("")) {
                    if (!zanState.isShit() && !zanState.isJidan() && !zanState.isXihongshi()) {
                        xhsButton.setBtnColor(getResources().getColor(R.color.red));
                        xhsButton.setEnabled(false);
                        shitButton.setEnabled(false);
                        eggButton.setEnabled(false);
                        // Type "2" is tomato, and success increments the good count shown in
                        // xhsText.
                        new ZanModule().dz(activity, "2", articleId, userId, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                zanType = 2;
                                mylistView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        xhsButton.setBtnColor(getResources().getColor(R.color.red));

                                        zanState.setXihongshi(true);
                                        int i = Integer.parseInt(zanBean.getGood()) + 1;
                                        zanBean.setGood(String.valueOf(i));
                                        xhsText.setText(zanBean.getGood());
                                    }
                                });
                            }
                        });

                    }
                } else {
                    ToastUtil.show(activity, "登陆后才能点赞！");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        shitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!userId.equals("")) {
                    if (!zanState.isShit() && !zanState.isJidan() && !zanState.isXihongshi()) {
                        shitButton.setBtnColor(getResources().getColor(R.color.red));
                        xhsButton.setEnabled(false);
                        shitButton.setEnabled(false);
                        eggButton.setEnabled(false);
                        // Type "3" is dung, and success increments the shit count shown in
                        // shitText.
                        new ZanModule().dz(activity, "3", articleId, userId, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                zanType = 3;
                                mylistView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        shitButton.setBtnColor(getResources().getColor(R.color.red));

                                        zanState.setShit(true);
                                        int i = Integer.parseInt(zanBean.getShit()) + 1;
                                        zanBean.setShit(String.valueOf(i));
                                        shitText.setText(zanBean.getShit());
                                    }
                                });
                            }
                        });

                    }
                } else {
                    ToastUtil.show(activity, "登陆后才能点赞！");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }

            }

        });
    }

    /**
     * Scrolls smoothly on API 8 and above, and jumps directly on older versions.
     */
    private void scrollToPosition(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            mylistView.smoothScrollToPosition(position);
        } else {
            mylistView.setSelection(position);
        }
    }

    /**
     * Expects the launching intent to carry a BundlePage bundle. Its position is echoed back with
     * dz_type under result code 2, so the caller can update the matching row.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        int index_position = getIntent().getBundleExtra("BundlePage").getInt("position");
        bundle.putInt("dz_type", zanType);
        bundle.putInt("position", index_position);
        intent.putExtra("BundlePage", bundle);
        setResult(2, intent);
        super.onBackPressed();
    }
}
