/*
 * Sends a like request for an article and reports the outcome. dz posts type, id and uid as form
 * parameters asynchronously. A response code of "1" calls the callback's dzSuccess with "success",
 * while codes "0" and "2" only show a toast.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter.module;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.adapter.homeAdapter.CallBack.DzCallBack;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * Description:点赞请求
 */

public class ZanModule {


    /**
     * context is used only for toasts; type, articleId and uid go into the form body under the
     * keys type, id and uid.
     */
    public void dz(final Context context, String type, String articleId, String uid, final DzCallBack callBack) {
        OkHttpUtils.post()
                .url("http://api.example/?ct=aznews&ac=news_zan&type=")
                .addParams("type", type)
                .addParams("id", articleId)
                .addParams("uid", uid)
                .build()
                .execute(new StringCallback() {
                    // On a request failure, a toast is shown and callBack is not called.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed into a map, and only its "code" entry decides the
                        // outcome.
                        String code = JsonUtil.toMap(response).get("code");
                        // A code other than "0", "1" or "2" falls through with no toast and no
                        // callback.
                        if (code.equals("1")) {
                            callBack.dzSuccess("success");
                        } else if (code.equals("0")) {
                            ToastUtil.show(context, "点赞失败");
                        } else if (code.equals("2")) {
                            ToastUtil.show(context, "已经点过赞");
                        }
                    }
                });

    }
}
