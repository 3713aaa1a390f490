/*
 * Serves two game-detail requests, each POSTing the game id as "gid" to its own endpoint. load
 * parses the whole reply into a GameDataInfo, keeps it in the gameData field and hands it to
 * success. loadDetail splits its reply into an "info" object and a "game" array of related
 * entries. The "info" object is read both as a GameData_XQ_frg1_Info and for its "imgs" string.
 * Neither method reports failed requests to its listener.
 */
package app.network;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.network.api.GameDataApi;
import com.google.gson.reflect.TypeToken;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.bean.GameDataInfo;
import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg1_Info;
import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg2_Info;
import evtatro.bjkyzh.yxpt.listener.GameDataListener;
import evtatro.bjkyzh.yxpt.listener.GameDataXqListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;

/**
 * 游戏资料数据加载器
 */
public class GameDataLoader implements GameDataApi {

    /**
     * Holds the last object parsed by load; each reply overwrites it, and loadDetail does not
     * touch it.
     */
    GameDataInfo gameData;

    @Override
    public void load(Activity activity, String gid, GameDataListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.GAME_INFO_URL)
                .addParams("gid", gid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JsonUtil.toMap(response);

                        Type type = new TypeToken<GameDataInfo>() {
                        }.getType();

                        // The whole response is parsed as one GameDataInfo, so its fields are
                        // expected at the top level of the reply rather than under a nested key.
                        gameData = JsonUtil.toObject(response, type);
                        listener.success(gameData);
                    }
                });
    }

    @Override
    public void loadDetail(Activity activity, String gid, GameDataXqListener listener) {
        OkHttpUtils
                .post()
                .url(ServerUrls.GAME_INFOS_URL)
                .addParams("gid", gid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Map<String, String> stringMap = JsonUtil.toMap(response);
                        String info = stringMap.get("info");
                        String gameList = stringMap.get("game");

                        Type gameListType = new TypeToken<List<GameData_XQ_frg2_Info>>() {
                        }.getType();

                        Type infoType = new TypeToken<GameData_XQ_frg1_Info>() {
                        }.getType();
                        GameData_XQ_frg1_Info gameInfo = JsonUtil.toObject(info, infoType);

                        // The "info" JSON is read a second time as a map so the raw "imgs" string
                        // can be passed to the listener as text, alongside the typed info object.
                        String images = JsonUtil.toMap(info).get("imgs");

                        List<GameData_XQ_frg2_Info> games = JsonUtil.toList(gameList, gameListType);

                        listener.Success(gameInfo, games, images);
                    }
                });
    }
}
