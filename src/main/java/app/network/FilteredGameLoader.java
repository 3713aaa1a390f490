/*
 * Requests one page of games narrowed by filters: the sid, page number, sort, "tezheng" feature,
 * size and creation-time values are POSTed as form fields. The reply carries a "code". For any
 * code other than "0", the reply is split into the game list, the category types, and a nested
 * "filter" object whose "size" and "year" arrays list the choices for those filters. All of these,
 * plus the current and last page numbers, go to the listener in a single Success call.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.FilteredGameApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Size;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_YEAR;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.listener.INewFLListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.LogUtil;

/**
 * 筛选游戏加载器
 */
public class FilteredGameLoader implements FilteredGameApi {

    @Override
    public void load(Activity activity, String sid, int pageNum, String newSort, String category, String newSize, String createtime, INewFLListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.CATEGORY_GAME_URL)
                .addParams("sid", sid)
                .addParams("p", String.valueOf(pageNum))
                .addParams("sort", newSort)
                .addParams("tezheng", category)
                .addParams("size", newSize)
                .addParams("createtime", createtime)

                .build()
                .execute(new StringCallback() {
                    // Request failures produce no callback to the listener.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map<String, String> stringMap = JsonUtil.toMap(response);

                        String code = stringMap.get("code");
                        // When the code is "0", the listener is not called at all.
                        if (code.equals("0")) {
                            String result = stringMap.get("result");
                        } else {

                            int max_p = Integer.parseInt(stringMap.get("max_p"));
                            LogUtil.log("---xxxassad", max_p + "xxxxxxxxxxxxxxxxxxxxffffffffffffffff");

                            // total takes the reply's "p" value and is passed to Success just
                            // before max_p.
                            int total = Integer.parseInt(stringMap.get("p"));
                            String game = stringMap.get("game");
                            Type type_game_list = new TypeToken<List<Home_ZX_Info>>() {
                            }.getType();
                            List<Home_ZX_Info> game_list = JsonUtil.toList(game, type_game_list);
                            LogUtil.log("---xxxassad", game_list.toString() + "xxxxxxxxxxxxxxxxxxxxffffffffffffffff");

                            String type = stringMap.get("type");
                            Type type_fl = new TypeToken<List<FL_INFO_Top>>() {
                            }.getType();
                            List<FL_INFO_Top> list_type = JsonUtil.toList(type, type_fl);

                            // The filter options sit in a second JSON object nested inside the
                            // reply, so it is turned into its own map before its "size" and "year"
                            // arrays are read.
                            String filter = stringMap.get("filter");
                            Map<String, String> stringMap1 = JsonUtil.toMap(filter);

                            String size = stringMap1.get("size");
                            Type type_size = new TypeToken<List<FL_INFO_Size>>() {
                            }.getType();
                            List<FL_INFO_Size> list_size = JsonUtil.toList(size, type_size);

                            String year = stringMap1.get("year");
                            Type type_year = new TypeToken<List<FL_INFO_YEAR>>() {
                            }.getType();
                            List<FL_INFO_YEAR> list_year = JsonUtil.toList(year, type_year);
                            LogUtil.log("---xxxassad", list_year.toString() + "xxxxxxxxxxxxxxxxxxxxffffffffffffffff");

                            // The argument order is games, types, years, sizes, then the two page
                            // numbers, and it must match the listener's Success parameters.
                            listener.Success(game_list, list_type, list_year, list_size, total, max_p);

                        }

                    }
                });
    }
}
