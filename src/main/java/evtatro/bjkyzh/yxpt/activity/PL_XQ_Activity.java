/*
 * Shows a single comment with its replies and lets the signed-in user post a reply. onCreate reads
 * the comment id from the intent and the stored user id, then loadComments posts the id and parses
 * the reply. It fills the header views and reply list from the result, then wires list taps and
 * the send button. Sending calls submitComment with an MD5 signature. On success a message to the
 * handler reloads the comments and clears the input. onResume re-reads the user id so that a login
 * made after being sent to LoginActivity takes effect.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.Plxq_adapter;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.Down;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PLXQ_Bean;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.ui.CircleTransform;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class PL_XQ_Activity extends Activity {
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.close)
    AutoLinearLayout close;

    @Bind(R.id.mylistView)
    ListView mylistView;

    @Bind(R.id.iv_avat)
    ImageView ivAvat;
    @Bind(R.id.plxq_userName)
    TextView plxqUserName;
    @Bind(R.id.plxq_time)
    TextView plxqTime;
    @Bind(R.id.title_user)
    AutoLinearLayout titleUser;
    @Bind(R.id.plxq_content)
    TextView plxqContent;
    @Bind(R.id.plxq_title)
    AutoRelativeLayout plxqTitle;
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.pl_hf)
    TextView plHf;
    @Bind(R.id.article_bottom_lay)
    AutoRelativeLayout articleBottomLay;
    private RequestManager requestManager;
    String newsId;
    PL_XQ_Activity activity;
    Plxq_adapter adapter;
    /**
     * Reply entries parsed from the "down" field of the loaded data; the list adapter is only
     * built when this is non-empty.
     */
    List<Down> replies;
    PLXQ_Bean comment;
    /**
     * Sent as puid. It stays "0" until a reply in the list is tapped.
     */
    String replyUid = "0";
    /**
     * Sent as pid. onCreate overwrites the "0" with the intent's id, so a reply with no list item
     * tapped carries the comment's own id.
     */
    String replyPid = "0";
    String userId;
    PLXQ_Bean draftComment;
    SharedPreferences prefs;

    /**
     * Created on the main thread, so the reload and the clearing of the input run there. A message
     * with what 1 means a comment was submitted successfully.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadComments();
                    edittext.setText("");//置空EditText内容
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_plxq_listview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Both ids stay unset if there is no intent or no "id" extra.
        if (intent!=null){
            newsId = intent.getStringExtra("id");
           replyPid = intent.getStringExtra("id");
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // An empty string stands for "not logged in" and is checked before every send.
        userId = prefs.getString(ServerUrls.USER_ID_KEY, "");

        initViews();
        loadComments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed here because the send button may have opened LoginActivity, and returning to
        // this screen resumes it.
        userId = prefs.getString(ServerUrls.USER_ID_KEY, "");
    }
    void initViews(){
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTitle.setText("评论详情");
    }

    /**
     * Posts the comment id and, when the response code is "1", fills all header views and the
     * list. It also re-attaches the list and send-button listeners on every successful load,
     * replacing any earlier ones.
     */
    void loadComments() {
        OkHttpUtils.post()
               .url("http://api.example/?ct=aznews&ac=comment_info&id=")
               .addParams("id", newsId)
               .build()
               .execute(new StringCallback() {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       ToastUtil.show(activity, "数据获取异常");
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       Map<String, String> result = JsonUtil.toMap(response);
                       String code = result.get("code");
                       // Only code "1" is handled; any other code leaves the screen unchanged
                       // without a message.
                       if (code.equals("1")) {
                           String data = result.get("list");
                           Type beanType = new TypeToken<PLXQ_Bean>(){}.getType();
                           comment = JsonUtil.toObject(data, beanType);

                           // The "down" array is read a second time from the raw "list" JSON and
                           // parsed on its own into Down objects for the list.
                           String down = JsonUtil.toMap(data).get("down");
                           Type downType = new TypeToken<List<Down>>(){}.getType();
                           replies=JsonUtil.toList(down,downType);
                           if (replies.size()>0) {
                               adapter = new Plxq_adapter(activity, comment,replies);
                               mylistView.setAdapter(adapter);
                           }
                           // The avatar falls back to R.mipmap.avat if loading fails and is drawn
                           // with a circular transform.
                           requestManager = Glide.with(activity);
                           requestManager.load(comment.getUser().getFace()).error(R.mipmap.avat)
                                         .transform(new CircleTransform(activity))
                                         .into(ivAvat);
                           plxqUserName.setText(comment.getUser().getUser_name());
                           plxqTime.setText(comment.getTime());
                           plxqContent.setText(comment.getContent());
                           mylistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                               @Override
                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                   // Tapping a reply makes it the target. For example, tapping
                                   // position 2 takes uid and pid from the third entry of the
                                   // comment's down list and shows that user's name in the hint.
                                   replyUid = comment.getDown().get(position).getUid();
                                   edittext.setHint("回复"+ comment.getDown().get(position).getUser().getUser_name());
                                   replyPid = comment.getDown().get(position).getPid();
                               }
                           });

                           plHf.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   String content = edittext.getText().toString().trim();

                                   // The login check comes before the empty check, so a signed-out
                                   // user is sent to login even with an empty message.
                                   if (userId.equals("")) {
                                       Intent intent = new Intent(activity, LoginActivity.class);
                                       startActivity(intent);
                                       ToastUtil.show(activity, "登陆后才能评论！");
                                      return;
                                     }
                                   if (content.isEmpty()) {
                                       ToastUtil.show(activity, "评论不能为空！");
                                   } else {

                                       // The signature is the hex MD5 of the user id followed by a
                                       // fixed suffix. md5 returns an empty string only for empty
                                       // input, which the login check above already rules out.
                                       String sign = md5(userId+"SIGN_SALT_PLACEHOLDER"); //签名

                                       // The news id comes from the parsed comment rather than
                                       // from the intent.
                                       submitComment(comment.getNews_id(), userId, content, replyPid, sign,replyUid);
                                   }
                               }
                           });
                       }
                   }
               });
    }
    /**
     * Posts the reply with all six parameters and maps the response code to a toast. Code 1 also
     * triggers a reload through the handler.
     */
    void submitComment(String news_id, String uid, String content, String pid, String sign, String puid) {
        OkHttpUtils.post()
               .url("https://api.example/?ct=aznews&ac=add&type=1&id=")
               .addParams("id", news_id)
               .addParams("uid", uid)
               .addParams("content", content)
               .addParams("pid", pid)
               .addParams("sign", sign)
               .addParams("puid", puid)
               .build()
               .execute(new StringCallback() {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       ToastUtil.show(activity, "网络连接失败");
                   }

                   @Override
                   public void onResponse(String response, int id) {

                       Map<String, String> result = JsonUtil.toMap(response);

                       String code = result.get("code");
                       // Codes 0, 2 and 3 each show their own toast; any other code shows nothing.
                       if (code.equals("1")) {
                           ToastUtil.show(activity, "评论发表成功");
                           // Reloading is routed through the handler's what 1 case, which also
                           // clears the input field.
                           Message msg = new Message();
                           msg.what = 1;
                           handler.sendMessage(msg);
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
     * Returns "" for null or empty input. Otherwise it returns the 32 lowercase hex digits of the
     * MD5 of the string's bytes in the platform default charset. If MD5 is unavailable, the trace
     * is printed and "" is returned.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        String pass = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            for (byte b : bytes) {
                // Masking with 0xff stops sign extension, so byte -1 becomes "ff"; single-digit
                // results are zero-padded, so byte 10 gives "a" and then "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                pass += temp;
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pass;
    }
}
