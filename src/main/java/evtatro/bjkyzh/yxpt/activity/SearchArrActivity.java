/*
 * Shows the full result list for a keyword passed in the "tex" extra. onCreate sets up a vertical
 * RecyclerView and posts the keyword once, and a reply with code "1" installs a SearchAdapter over
 * the returned games. While the screen is in the foreground, a watcher is registered with the
 * download manager, and every update it reports redraws the whole list so that rows reflect
 * current downloads. Registration happens in onResume and removal in onPause, so updates stop
 * while another screen covers this one.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.norvevex.downloader.notify.DataWatcher;
import com.norvevex.downloader.utilities.Trace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.SearchAdapter;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.util.JsonUtil;

public class SearchArrActivity extends Activity {

	@Bind(R.id.titlebar_close)
	ImageView titlebarClose;
	@Bind(R.id.titlebar_title)
	TextView titlebarTitle;
	@Bind(R.id.detailed_listView)
	RecyclerView detailedListView;
	private String keyword;

	private String title;
	private SearchArrActivity activity;
	private List<Home_ZX_Info> results = new ArrayList<Home_ZX_Info>();
	private DownloadManagerDown downloadManager;

	private SearchAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;

		downloadManager = DownloadManagerDown.getInstance(this);
		setContentView(R.layout.act_searcharr);
		ButterKnife.bind(this);
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
		Intent intent = getIntent();
		if (intent != null) {
			// If the intent has no "tex" extra, keyword stays null and null is what search then
			// posts.
			keyword = intent.getStringExtra("tex");
		}
		layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		detailedListView.setLayoutManager(layoutManager);
		// With change animations off, the frequent full refreshes from download updates redraw
		// rows in place instead of cross-fading each time.
		detailedListView.getItemAnimator().setChangeDuration(0L);
		((SimpleItemAnimator) detailedListView.getItemAnimator()).setSupportsChangeAnimations(false);
		initTitleBar();
		search(keyword);

	}

	void initTitleBar() {
		titlebarClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titlebarTitle.setText("游戏搜索列表");

	}


	/**
	 * Receives each download entry update from the manager while registered; it refreshes the
	 * whole list rather than the one affected row.
	 */
	private DataWatcher downloadWatcher = new DataWatcher() {
		@Override
		public void notifyUpdate(DownloadEntry entry) {
			// The adapter exists once the search results have arrived.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			Trace.log(entry.toString());
		}
	};
	


	//按关键字搜索游戏
	void search(String keyword) {
		// Posts the keyword as a form parameter. On code 1 the success field is parsed as a list
		// of Home_ZX_Info and a new adapter replaces any earlier one; other codes and network
		// errors leave the list as it was.
		OkHttpUtils.post()
				.url("http://games.example/?ct=azsearch&ac=sinfo&keyword=")
				.addParams("keyword", keyword)
				.build()
				.execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				Map<String, String> map = JsonUtil.toMap(response);
				String code = map.get("code");
				if ("1".equals(code)) {
					String result = map.get("success");
					Type type = new TypeToken<List<Home_ZX_Info>>() {
					}.getType();
					List<Home_ZX_Info> list = JsonUtil.toList(result, type);
					Log.e("------------", list.size() + "");
					adapter = new SearchAdapter(activity, list);
					detailedListView.setAdapter(adapter);
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}
		});
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Balances the addWatcher in onResume, so the watcher is attached only while the screen is
		// in the foreground.
		downloadManager.removeWatcher(downloadWatcher);
	}

	@Override
	protected void onResume() {
		super.onResume();
		downloadManager.addWatcher(downloadWatcher);
	}

}
