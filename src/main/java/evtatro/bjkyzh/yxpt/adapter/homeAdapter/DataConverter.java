/*
 * Turns a raw JSON response string into a list of PingLunBean objects, one for each element of the
 * top-level "data" array, using fastjson. Each element's fields are copied as strings. Its nested
 * "hot" array becomes a list of HotBean objects, and its "zan" object becomes a ZanBen holding
 * flags. Construct the converter with the response, then call converter(), which parses the stored
 * string again on every call.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.HotBean;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PingLunBean;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.ZanBen;

/**
 * 首页数据转换
 */
public class DataConverter {
    private String result;
    public static boolean tag = false;
    public DataConverter(String result) {
        this.result = result;
    }

    /**
     * Returns a new list in "data" order, and returns an empty list when "data" is missing or
     * empty.
     */
    public ArrayList<PingLunBean> converter() {
        ArrayList<PingLunBean> beans = new ArrayList<>();
        PingLunBean plbean;
        // fastjson returns null for an absent key, which the null check below turns into an empty
        // result.
        JSONArray jdata = JSON.parseObject(result).getJSONArray("data");
        if (jdata != null && jdata.size() > 0) {
            for (int i = 0, size = jdata.size(); i < size; i++) {
                JSONObject object = jdata.getJSONObject(i);
                // getString gives null for a missing key and gives the text of a number, so an id
                // of 7 becomes "7".
                String id = object.getString("id");
                String title = object.getString("title");
                String class_id = object.getString("class_id");
                String image = object.getString("image");
                String image2 = object.getString("image2");
                String image3 = object.getString("image3");
                String sort = object.getString("sort");
                String time = object.getString("time");
                String is_best = object.getString("is_best");
                String keywords = object.getString("keywords");
                String description = object.getString("description");
                String bad = object.getString("bad");
                String good = object.getString("good");
                String shit = object.getString("shit");
                String type = object.getString("type");
                String video = object.getString("video");
                ArrayList<HotBean> beantop = new ArrayList<>();

                // Every element must carry a "zan" object with "zan_type", otherwise the next line
                // throws a NullPointerException.
                JSONObject zan = object.getJSONObject("zan");
                String zanType = zan.getString("zan_type");
                ZanBen likeState = new ZanBen();
                // At most one flag is set. For example, "2" sets xihongshi, while any value other
                // than "1", "2" or "3" leaves all flags false.
                if (zanType.equals("1")) {
                    likeState.setJidan(true);
                } else if (zanType.equals("2")) {
                    likeState.setXihongshi(true);
                } else if (zanType.equals("3")) {
                    likeState.setShit(true);
                }
                // "hot" is optional; when it is absent or empty, the bean gets an empty list
                // rather than null.
                JSONArray hot = object.getJSONArray("hot");
                if (hot != null && hot.size() > 0) {
                    for (int m = 0, size1 = hot.size(); m < size1; m++) {
                        JSONObject object1 = hot.getJSONObject(m);
                        String idTop = object1.getString("id");
                        String uid = object1.getString("uid");
                        String time2 = object1.getString("time");
                        String content = object1.getString("content");
                        String pid = object1.getString("pid");
                        String news_id = object1.getString("news_id");
                        String zan2 = object1.getString("zan");
                        String puid = object1.getString("puid");
                        String user_name = object1.getString("user_name");
                        HotBean bean = new HotBean();
                        bean.setId(idTop);
                        bean.setUid(uid);
                        bean.setTime(time2);
                        bean.setContent(content);
                        bean.setPid(pid);
                        bean.setNews_id(news_id);
                        bean.setZan(zan2);
                        bean.setPuid(puid);
                        bean.setUser_name(user_name);
                        beantop.add(bean);
                    }
                }
                // A new bean is made on each pass, so the list entries never share an object even
                // though the variable is reused.
                plbean=new PingLunBean();
                plbean.setId(id);
                plbean.setTitle(title);
                plbean.setClass_id(class_id);
                plbean.setImage(image);
                plbean.setImage2(image2);
                plbean.setImage3(image3);
                plbean.setSort(sort);
                plbean.setTime(time);
                plbean.setIs_best(is_best);
                plbean.setKeywords(keywords);
                plbean.setDescription(description);
                plbean.setBad(bad);
                plbean.setGood(good);
                plbean.setShit(shit);
                plbean.setType(type);
                plbean.setHot(beantop);
                plbean.setZan(likeState);
                plbean.setVideo(video);
                beans.add(plbean);
            }
        }
        return beans;
    }
}
