/*
 * Fetches the category screen's data in one GET and spreads it over several listener callbacks.
 * The reply holds seven single objects under "top1" to "top7". Each is parsed into an FL_INFO_Top
 * and delivered to Fl_1 through Fl_7 in order, and then a list of FL_INFO_Top under "type" is
 * delivered to Fl_item. The listener hears nothing when the request fails.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.CategoryApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.listener.FenLeiListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.LogUtil;

/**
 * 分类数据加载器
 */
public class CategoryLoader implements CategoryApi {

    @Override
    public void load(Activity activity, FenLeiListener listener) {
        OkHttpUtils
                .get()
                .url(ServerUrls.CATEGORY_URL)
                .build()
                .execute(new StringCallback() {
                    // A failed request ends here without any callback, so the listener sees
                    // neither data nor an error.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The answer is dropped once the screen that asked for it has gone.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        Map<String, String> map = JsonUtil.toMap(response);

                        String top1 = map.get("top1");
                        String top2 = map.get("top2");
                        String top3 = map.get("top3");
                        String top4 = map.get("top4");
                        String top5 = map.get("top5");
                        String top6 = map.get("top6");
                        String top7 = map.get("top7");

                        // One Type object serves all seven parses because every top entry has the
                        // same shape; toObject is given each raw JSON string in turn.
                        Type type = new TypeToken<FL_INFO_Top>() {
                        }.getType();
                        FL_INFO_Top t1 = JsonUtil.toObject(top1, type);
                        FL_INFO_Top t2 = JsonUtil.toObject(top2, type);
                        FL_INFO_Top t3 = JsonUtil.toObject(top3, type);
                        FL_INFO_Top t4 = JsonUtil.toObject(top4, type);
                        FL_INFO_Top t5 = JsonUtil.toObject(top5, type);
                        FL_INFO_Top t6 = JsonUtil.toObject(top6, type);
                        FL_INFO_Top t7 = JsonUtil.toObject(top7, type);

                        // The listener receives the seven top entries one call at a time in this
                        // fixed order, always before the list of types below.
                        listener.Fl_1(t1);
                        listener.Fl_2(t2);
                        listener.Fl_3(t3);
                        listener.Fl_4(t4);
                        listener.Fl_5(t5);
                        listener.Fl_6(t6);
                        listener.Fl_7(t7);

                        String type_item = map.get("type");
                        Type type2 = new TypeToken<List<FL_INFO_Top>>() {
                        }.getType();
                        // Each element of the "type" array becomes one FL_INFO_Top, the same class
                        // used for the seven top entries.
                        List<FL_INFO_Top> list = JsonUtil.toList(type_item, type2);
                        listener.Fl_item(list);
                        LogUtil.log("++++++++++++", list.toString());


                    }
                });
    }
}
