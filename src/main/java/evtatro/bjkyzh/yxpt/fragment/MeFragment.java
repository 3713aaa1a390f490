/*
 * Shows the current user's profile: avatar, name, VIP badge and points progress, with rows that
 * open other screens and a button that runs signIn. onCreateView binds the views, wires the click
 * handlers and reads the stored user id into uid. onResume then fetches fresh user data through
 * addData every time the fragment resumes. The fetch writes id, phone and name back into the
 * default SharedPreferences and fills the views. A successful signIn response with code "1"
 * triggers the same refresh.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.AccountBalanceActivity;
import evtatro.bjkyzh.yxpt.activity.FeedbackActivity;
import evtatro.bjkyzh.yxpt.activity.MyDownLoaderActivity;
import evtatro.bjkyzh.yxpt.activity.OrderActivivty;
import evtatro.bjkyzh.yxpt.activity.UserDataActivity;
import app.network.UserDataApi;
import evtatro.bjkyzh.yxpt.entity.UserDataInfo;
import evtatro.bjkyzh.yxpt.listener.ModifUserDataListener;
import evtatro.bjkyzh.yxpt.ui.CircleTransform;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

import static preference.ServerUrls.PHONE_KEY;
import static preference.ServerUrls.USER_ID_KEY;
import static preference.ServerUrls.USER_NAME_KEY;

public class MeFragment extends BaseFragment{
    View view;
    @Bind(R.id.user_av)
    ImageView userAv;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_vip)
    ImageView userVip;
    @Bind(R.id.user_vip_progress)
    ProgressBar userVipProgress;
    @Bind(R.id.user_vip_now)
    TextView userVipNow;
    @Bind(R.id.zh_infos)
    AutoRelativeLayout zhInfos;
    @Bind(R.id.ll_qd)
    AutoLinearLayout llQd;
    @Bind(R.id.iv_zhcz)
    ImageView ivZhcz;
    @Bind(R.id.rl_zhcz)
    AutoRelativeLayout rlZhcz;
    @Bind(R.id.iv_my_down)
    ImageView ivMyDown;
    @Bind(R.id.rl_mydown)
    AutoRelativeLayout rlMydown;
    @Bind(R.id.iv_yjfk)
    ImageView ivYjfk;
    @Bind(R.id.rl_yjfk)
    AutoRelativeLayout rlYjfk;
    @Bind(R.id.iv_bbgx)
    ImageView ivBbgx;
    @Bind(R.id.rl_bbgx)
    AutoRelativeLayout rlBbgx;
    @Bind(R.id.user_vip_beffo)
    TextView userVipBeffo;
    @Bind(R.id.btn_qd)
    AutoLinearLayout btnQd;
    @Bind(R.id.iv_czjl)
    ImageView ivCzjl;
    @Bind(R.id.rl_czjl)
    AutoRelativeLayout rlCzjl;
    /**
     * Reassigned on every successful fetch; it is used only to load the avatar.
     */
    private RequestManager glideRequest;
    /**
     * Read once in onCreateView and shared by addData, signIn and the order row; it is empty if no
     * id is stored.
     */
    private String uid;
    public SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // against container.
        view=inflater.inflate(R.layout.frg_me,null);
        // Must run before initUI, which dereferences the bound fields.
        ButterKnife.bind(this,view);
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        initUI();
        // This runs after initUI, but the click handlers read the uid field only when clicked, and
        // onResume follows onCreateView, so they all see the stored value.
        uid =sp.getString(USER_ID_KEY, "");
        return view;
    }

    /**
     * Fetches the user record for uid, stores its id, phone and name, then fills the views.
     * Failures are ignored by the empty error callback, which leaves the views as they were.
     */
    private void addData(String uid) {
        UserDataApi.fetchUserData(getActivity(), uid, new ModifUserDataListener() {
            @Override
            public void Success(UserDataInfo info) {

                // Preferences are written before the null check below, so the stored user data is
                // refreshed even when the view is already gone.
                SharedPreferences.Editor editor = sp.edit();
                editor.remove(USER_ID_KEY);
                editor.remove(PHONE_KEY);
                editor.remove(USER_NAME_KEY);
                editor.putString(USER_ID_KEY, info.getUser_id());
                editor.putString(PHONE_KEY, info.getMobile());
                editor.putString(USER_NAME_KEY, info.getUser_name());
                // commit writes synchronously, so a later read of the default preferences sees the
                // new values.
                editor.commit();
                // The views are gone once the fragment's view is destroyed.
                if (userVipNow == null) {
                    return;
                }
                // Together with userVipBeffo this forms "points/vipmax", for example "150/"
                // followed by "500".
                userVipNow.setText(info.getPoints() + "/");
                userVipBeffo.setText(info.getVipmax());
                Log.e("info.getPoints()",info.getPoints() +info.getVipmax());
                // percentage of points towards the next VIP level
                int percent = Integer.parseInt((info.getPoints())) * 100 / Integer.parseInt((info.getVipmax()));
                // Points "150" and vipmax "500" give 150*100/500 = 30. The arithmetic is integer,
                // so points "1" and vipmax "3" give 33.
                userVipProgress.setProgress(percent);
                userName.setText(info.getUser_name());
                // Loads the face URL as a circle. If loading fails, the avat mipmap is shown
                // instead.
                glideRequest = Glide.with(getActivity());
                glideRequest
                        .load(info.getFace())
                        .error(R.mipmap.avat)
                        .transform(new CircleTransform(getContext()))
                        .into(userAv);
                // Only the values "vip0" to "vip8" set a badge. Any other value leaves userVip
                // showing whatever it had before.
                if ("vip0".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v0).into(userVip);
                }else  if ("vip1".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v1).into(userVip);
                }else  if ("vip2".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v2).into(userVip);
                }else  if ("vip3".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v3).into(userVip);
                }else  if ("vip4".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v4).into(userVip);
                }else  if ("vip5".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v5).into(userVip);
                }else  if ("vip6".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v6).into(userVip);
                }else  if ("vip7".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v7).into(userVip);
                }else  if ("vip8".equals(info.getVip())) {
                    Glide.with(getActivity())
                            .load(R.mipmap.icon_v8).into(userVip);
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Depends on the fields bound in onCreateView; it only attaches click handlers and never loads
     * data.
     */
    private void initUI() {
        userAv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userdata = new Intent(getContext(), UserDataActivity.class);
                startActivity(userdata);
            }
        });
        rlYjfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent feedBack = new Intent(getContext(), FeedbackActivity.class);
                startActivity(feedBack);
            }
        });
        rlZhcz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jyjl = new Intent(getContext(),AccountBalanceActivity.class);
                startActivity(jyjl);
            }
        });

        rlBbgx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version row only shows a fixed toast and does no network check.
                ToastUtil.show(getContext(),"已是最新版本");
            }
        });
        rlMydown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mydown = new Intent(getContext(), MyDownLoaderActivity.class);
                startActivity(mydown);
            }
        });
        btnQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the uid field as it is at click time.
                signIn(uid);
            }
        });
        rlCzjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent order = new Intent(getContext(), OrderActivivty.class);
                // Passes the uid under the key "uid" for OrderActivivty to read.
                order.putExtra("uid", uid);
                startActivity(order);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, which nulls every bound field; addData's callback
        // relies on this for its null check.
        ButterKnife.unbind(this);
    }
    /**
     * Posts uid to the sign-in endpoint and toasts the response's "success" text. Network errors
     * are silently ignored.
     */
    private void signIn(final String uid) {
        OkHttpUtils.post()
                .url("http://signin.example/?ct=azlogin&ac=signed&do=1&uid=")
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response is parsed into a flat string map; "code" picks the branch.
                        Map<String, String> map = JsonUtil.toMap(response);
                        String code=map.get("code");
                        // Codes "0", "1" and "2" all show the "success" message; any other code
                        // shows nothing.
                        if(code.equals("0")){
                            String success = map.get("success");
                            ToastUtil.show(getContext(),success);
                        }else if(code.equals("1")){
                            String success = map.get("success");
                            // Only code "1" re-fetches the user data, so points and progress
                            // reflect the sign-in.
                            addData(uid);
                            ToastUtil.show(getContext(),success);
                        }else if(code.equals("2")){
                            String success = map.get("success");
                            ToastUtil.show(getContext(),success);
                        }

                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile on every resume, not only on first display, so the data is current
        // after returning from the activities opened here.
        addData(uid);
    }
}
