/*
 * Provides a live game search: edits to the text box send GET requests with the keyword, and a
 * reply with code "1" replaces the stored results and puts a new adapter on the suggestion list.
 * Tapping a suggestion opens GamesXQActivity for that game. The keyboard action opens
 * SearchArrActivity with the keyword under "tex". The clear icon, or coming back to the screen,
 * empties the box. The results list is shared between the network callback, which fills it, and
 * the click handler, which reads it by row position.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.SearchListViewAdapter;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import evtatro.bjkyzh.yxpt.entity.SearchInfo;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class SearchActivity extends AutoLayoutBaseActivity {
	@Bind(R.id.search_close)
	TextView searchClose;
	@Bind(R.id.edittext)
	EditText edittext;
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.icon_search)
	AutoRelativeLayout iconSearch;
	@Bind(R.id.rl_search_title)
	AutoRelativeLayout rlSearchTitle;
	@Bind(R.id.imageview)
	ImageView imageview;
	@Bind(R.id.rl_search)
	AutoRelativeLayout rlSearch;
	private SearchActivity activity;
	/**
	 * Holds the rows of the latest successful reply in the same order the adapter shows them, so a
	 * click position picks the matching game.
	 */
	private List<SearchInfo> results = new ArrayList<SearchInfo>();
	private SearchListViewAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.act_search);
		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.title_bar));
		ButterKnife.bind(this);
		initListeners();
	}

	private void initListeners() {
		searchClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edittext.addTextChangedListener(textWatcher);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(activity, GamesXQActivity.class);
				// Only the id and name of the tapped result are copied into the Home_ZX_Info,
				// which is sent whole under key_app_entry next to the raw id and Flag_ZX.
				Home_ZX_Info info = new Home_ZX_Info();
				info.setId(results.get(position).getId());
				info.setName(results.get(position).getName());
				intent.putExtra("id", info.getId());
				intent.putExtra("flag", Flag.Flag_ZX);
				intent.putExtra("key_app_entry", info);
				activity.startActivity(intent);
			}
		});

		edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// 先隐藏键盘
				if (actionId == EditorInfo.IME_ACTION_GO) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);

					}
				}
				// This runs for every editor action, not only GO. A box that trims to empty starts
				// nothing, yet true is still returned, so the event counts as handled.
				String keyword = edittext.getText().toString().trim();
				if (!keyword.equals("")) {
					Intent intent = new Intent(activity, SearchArrActivity.class);
					intent.putExtra("tex", keyword);
					activity.startActivity(intent);
				}
				return true;
			}
		});

		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher with length 0, which also hides this clear
				// icon and shows the search icon again.
				edittext.setText("");
				listview.setVisibility(View.GONE);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.e("----------------------", "点击" + position);
				Intent intent = new Intent(activity, GamesXQActivity.class);
				Home_ZX_Info info = new Home_ZX_Info();
				info.setId(results.get(position).getId());
				info.setName(results.get(position).getName());
				intent.putExtra("flag", Flag.Flag_ZX);
				intent.putExtra("id", info.getId());
				intent.putExtra("key_app_entry", info);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * onTextChanged searches with the trimmed text and switches icons and list visibility;
	 * afterTextChanged passes the untrimmed text to search.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String keyword = edittext.getText().toString().trim();
			if (!keyword.equals("")) {
				search(keyword);
			}
			// Visibility follows the raw length, not the trimmed keyword: a single typed space
			// shows the list and clear icon, though onTextChanged sends no search for it.
			if (s.length() == 0) {
				imageview.setVisibility(View.GONE);
				iconSearch.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			} else {
				iconSearch.setVisibility(View.GONE);
				imageview.setVisibility(View.VISIBLE);
				listview.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!s.equals("")) {
				search(s.toString());
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Sends a GET to the slist endpoint with the keyword encoded by Uri.encode, so spaces and
	 * non-ASCII text survive in the query string; an empty keyword returns at once with no
	 * request.
	 */
	private void search(String keyword) {
		if (!keyword.equals("")) {
			Log.e("-----------", keyword);
			OkHttpUtils.get()
					.url("http://games.example/?ct=azsearch&ac=slist&keyword=" + Uri.encode(keyword))
					.build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call call, Exception e, int id) {

						}

						@Override
						public void onResponse(String response, int id) {
							// The reply is a JSON object whose code picks the branch: 1 carries
							// the result array in success, 2 carries a message in success that is
							// shown as a toast, and 0 leaves the screen unchanged.
							Map<String, String> map = JsonUtil.toMap(response);
							String code = map.get("code");
							if ("0".equals(code)) {

							} else if ("1".equals(code)) {
								String result = map.get("success");

								Type type = new TypeToken<List<SearchInfo>>() {
								}.getType();
								List<SearchInfo> list = JsonUtil.toList(result, type);
								// 保存结果，供列表点击时按位置取用
								results.clear();
								// Clearing first keeps older replies from mixing in; a null parse
								// leaves results empty.
								if (list != null) {
									results.addAll(list);
								}
								// Each reply gets a fresh adapter, and the last reply to arrive
								// decides what the list shows.
								adapter = new SearchListViewAdapter(activity,
										list);
								listview.setAdapter(adapter);

							} else if ("2".equals(code)) {
								String failureMessage = map.get("success");
								ToastUtil.show(activity, failureMessage);
							}

						}
					});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the screen each time it comes to the front, such as on return from
		// SearchArrActivity. The setText fires the watcher, and its afterTextChanged calls search
		// with an empty string, which returns without a request.
		edittext.setText("");
		listview.setVisibility(View.GONE);
		imageview.setVisibility(View.GONE);
		iconSearch.setVisibility(View.VISIBLE);
	}
}
