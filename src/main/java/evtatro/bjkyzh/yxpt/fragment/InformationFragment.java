/*
 * Lists news entries fetched from a remote JSON endpoint and opens a detail screen for the tapped
 * entry. initData issues an asynchronous GET. Its callback refills the shared info list and
 * installs a fresh adapter over it, and the item-click listener reads the same list by position to
 * pick the id it sends. initData runs from onCreateView and again from every onResume, so the
 * first display issues two requests and each later resume refreshes the list.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.Detailed_informationActivity;
import evtatro.bjkyzh.yxpt.adapter.InformationAdapter;
import evtatro.bjkyzh.yxpt.entity.InformationInfo;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class InformationFragment extends Fragment {
  View view;


  private String TAG = "InformationFragment";
  private InformationAdapter adapter;
  private ListView listView;
  /**
   * Backing list for both the adapter and the click handler; it is refilled in place and never
   * replaced.
   */
  private List<InformationInfo> info = new ArrayList<>();
  private Dialog mWeiboDialog;
  private TextView toolbar_title;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    view = inflater.inflate(R.layout.information_fragment, null);
    // MATCH_PARENT in both directions is set directly, because inflating with a null root leaves
    // the layout's own root parameters unapplied.
    RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
        .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    view.setLayoutParams(l);
    initview();
    initData();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    initData();
  }

  /**
   * 初始化
   */
  void initview() {
    listView = (ListView) view.findViewById(R.id.information_listview);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), Detailed_informationActivity.class);
        // position indexes info, the list the current adapter displays, so the extra carries the
        // tapped entry's id.
        intent.putExtra("id", info.get(position).getId());
        getActivity().startActivity(intent);
      }
    });
  }

  /**
   * 初始化数据
   */
  void initData() {
    OkHttpUtils
        .get()
        .url("http://news.example/?ct=aznews")
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            ToastUtil.show(getContext(), "连接超时");
          }

          @Override
          public void onResponse(String response, int id) {
            // Reads the body as a string map; its code entry selects the outcome below.
            Map<String, String> map = JsonUtil.toMap(response);
            String code = map.get("code");
            // Code 1 loads entries and code 0 shows a no-data toast; any other code, or a missing
            // one, leaves the list as it was.
            if ("1".equals(code)) {
              // The data entry is parsed a second time into InformationInfo objects.
              List<InformationInfo> data = JsonUtil.toList(map.get("data"), new
                  TypeToken<List<InformationInfo>>() {
                  }.getType());
              info.clear();
              info.addAll(data);
              // A new adapter is built on each successful response, over the same info list.
              adapter = new InformationAdapter(getActivity(), info, listView);
              listView.setAdapter(adapter);
            } else if ("0".equals(code)) {
              ToastUtil.show(getContext(), "暂无数据");
            }
          }
        });
  }
}
