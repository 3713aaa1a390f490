/*
 * Loads the game list for one page of one category. ServerUrls builds the category id and page
 * number into the request URL, and the reply is a JSON object with "result" and "data" fields.
 * When "result" carries the server's no-games message, that text is shown as a toast and the
 * listener is not called. Otherwise "data" is parsed into ShouyetjInfo items and passed to
 * Success, and failures reach Error with the exception message.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.CategoryItemApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.entity.ShouyetjInfo;
import evtatro.bjkyzh.yxpt.listener.FenListItemListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 分类列表项加载器
 */
public class CategoryItemLoader implements CategoryItemApi {

    @Override
    public void load(Activity activity, FenListItemListener listener, String id, int pageNum) {
        OkHttpUtils
                .post()
                .url(new ServerUrls().buildCategoryGameUrl(id, pageNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.Error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map<String, String> stringMap = JsonUtil.toMap(response);

                        String result = stringMap.get("result");
                        String data = stringMap.get("data");
                        // With the literal first, this check does not throw when the reply has no
                        // "result" field.
                        if ("该分类暂无游戏".equals(result)) {
                            ToastUtil.show(activity, result);
                        } else {
                            Type type = new TypeToken<List<ShouyetjInfo>>() {
                            }.getType();
                            List<ShouyetjInfo> list = JsonUtil.toList(data, type);
                            listener.Success(list);
                        }
                    }
                });
    }
}
