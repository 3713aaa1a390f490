/*
 * Shows a paged list of rows, each with three vote counters, in a RecyclerView inside a
 * pull-to-refresh layout. initUI sets up the list and adapter, starts the request for page 1, and
 * attaches the listeners: a pull-down asks for page 1 again and a pull-up asks for the next page.
 * addData's callback then replaces or extends pingLunBeen, the list handed to the adapter. A vote
 * clicked in a row goes through mListener to ZanModule and, on success, raises that row's counter
 * and redraws it; refresh lets outside code apply the same change. ButterKnife must bind the view
 * before initUI runs, because the listeners are set on refreshLayout.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.LoginActivity;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.CallBack.DzCallBack;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.DataConverter;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.HomeFragemt_adapter_new;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PingLunBean;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.module.ZanModule;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.JsonUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 首页
 */

public class HomeFragment_Home extends Fragment {
    /**
     * view and homeFrgRecycle are looked up by hand in onCreateView, while refreshLayout is filled
     * by the generated ViewBinder and nulled again in onDestroyView.
     */
    View view;
    RecyclerView homeFrgRecycle;
    HomeFragemt_adapter_new adapter;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SharedPreferences sp;
    /**
     * pingLunBeen is the list passed to the adapter, so it is cleared and appended in place and
     * never reassigned; pingLun holds only the rows converted from the latest answer, and its size
     * sets the inserted range.
     */
    private List<PingLunBean> pingLunBeen = new ArrayList();
    private List<PingLunBean> pingLun = new ArrayList();
    /**
     * uid is read from preferences once in initUI; while it is empty, every vote click opens the
     * login screen instead of sending a vote.
     */
    String uid = "";
    /**
     * page is the last page requested and starts at 1; time is copied from each answer and sent
     * with the next request; isLoading blocks a second load-more until the current one returns.
     */
    int page = 1;
    String time = "";
    boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_home_fragment, null);
        homeFrgRecycle = (RecyclerView) view.findViewById(R.id.home_frg_recycle);
        // Binding has to happen here, before onViewCreated calls initUI, because refreshLayout
        // stays null until it is bound.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    /**
     * Runs once for each created view: it sets up the list and adapter, reads the user id, loads
     * page 1 and attaches the refresh and load-more listeners.
     */
    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        homeFrgRecycle.setLayoutManager(manager);
        homeFrgRecycle.setHasFixedSize(true);
        // The adapter is given pingLunBeen and mListener, so later changes to the list show only
        // after one of the adapter's notify calls.
        adapter = new HomeFragemt_adapter_new(getActivity(), pingLunBeen, mListener);
        homeFrgRecycle.setAdapter(adapter);
        ((SimpleItemAnimator) homeFrgRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        // An absent id gives the empty string, which mListener treats as not logged in.
        uid = sp.getString(ServerUrls.USER_ID_KEY, "");
        homeFrgRecycle.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                switch (holder.getItemViewType()) {
                    default:
                        return;
                }
            }
        });
        // Resets the list and page so that a recreated view starts again from page 1.
        if (pingLunBeen != null) {
            pingLunBeen.clear();
            page = 1;
        }
        addData(page);
        // This clear runs right after addData returns; onResponse for page 1 clears the list again
        // before adding, so the rows shown are those of that answer.
        pingLunBeen.clear();

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 500 ms, whether or not the new data has arrived.
                refreshlayout.finishRefresh(500);
                // The old rows stay until the new page 1 arrives and replaces them.
                page = 1;
                addData(page);
            }
        });
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableFooterTranslationContent(false);

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The footer closes after 300 ms on its own; only isLoading tracks the request
                // made below.
                refreshlayout.finishLoadMore(300);
                // isLoading stays set until the page's answer or error arrives; page moves to the
                // next page before the request is made.
                if (!refreshlayout.isLoadmoreFinished() && !isLoading) {
                    isLoading = true;
                    page++;
                    addData(page);
                }

            }
        });

    }

    /**
     * Requests this page and appends it to pingLunBeen. The final parameter hides the field, so the
     * callback sees the page this call asked for, even if the field changes meanwhile.
     */
    private void addData(final int page) {
        // The request carries uid, the page number, the time value from the previous answer (empty
        // before the first answer) and a fixed over flag.
        OkHttpUtils.get().url("http://games.example/?ct=aznews").addParams("uid", uid).addParams("p", String.valueOf(page)).addParams("time", time).addParams("over", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isLoading = false;
                // Only a toast is shown; the list and page stay as they are.
                ToastUtil.show(getContext(), "数据异常");
            }

            @Override
            public void onResponse(String response, int id) {
                isLoading = false;
                // The answer is read twice: JsonUtil supplies the time entry for the next request,
                // and DataConverter turns the same text into this page's rows.
                Map<String, String> map = JsonUtil.toMap(response);
                time = map.get("time");
                DataConverter converter = new DataConverter(response);
                pingLun = converter.converter();

                // Page 1 replaces the rows; later pages are appended.
                if (page == 1) {
                    pingLunBeen.clear();
                }
                pingLunBeen.addAll(pingLun);
                // Page 1 redraws the whole list; later pages notify only the rows just appended.
                if (page > 1) {
                    // Example: if the adapter counts 15 items after 5 rows were appended, the
                    // inserted range starts at 10 and is 5 long.
                    adapter.notifyItemRangeInserted(adapter.getItemCount() - pingLun.size(), pingLun.size());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }


    /**
     * Handles clicks on the three vote buttons of each of the three row layouts. Each button sends
     * code 1, 2 or 3 along with the row's id and uid. On success, the row is marked as voted, its
     * matching counter is raised by one, and only that row is redrawn. Code 1 raises bad, 2 raises
     * good and 3 raises shit, the same mapping refresh uses.
     */
    private HomeFragemt_adapter_new.MyCallBack mListener = new HomeFragemt_adapter_new.MyCallBack() {
        @Override
        public void onItemWidgetClickListener(View view, final int position) {
            // When not logged in, no request is sent and the login screen opens after the toast.
            if (uid.equals("")) {
                ToastUtil.show(getContext(), "登陆后才能点赞！");

                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else {
                // The type1, type2 and type3 ids come from the three row layouts; every layout
                // gets the same handling for the same code.
                switch (view.getId()) {
                    case R.id.type1_dz_egg:
                        ZanModule module = new ZanModule();
                        module.dz(getContext(), "1", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setJidan(true);
                                // Counts are kept as strings, so each is parsed, raised and
                                // written back, for example "7" becomes "8"; a value that is not a
                                // whole number makes parseInt throw NumberFormatException.
                                int bad = Integer.parseInt(pingLunBeen.get(position).getBad());
                                bad++;
                                pingLunBeen.get(position).setBad(String.valueOf(bad));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type1_dz_xhs:
                        ZanModule module1 = new ZanModule();
                        module1.dz(getContext(), "2", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setXihongshi(true);
                                int good = Integer.parseInt(pingLunBeen.get(position).getGood());
                                good++;
                                pingLunBeen.get(position).setGood(String.valueOf(good));
                                adapter.notifyItemChanged(position);
                            }
                        });

                        break;
                    case R.id.type1_dz_shit:
                        ZanModule module2 = new ZanModule();
                        module2.dz(getContext(), "3", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setShit(true);
                                int shit = Integer.parseInt(pingLunBeen.get(position).getShit());
                                shit++;
                                pingLunBeen.get(position).setShit(String.valueOf(shit));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type2_dz_egg:
                        ZanModule module3 = new ZanModule();
                        module3.dz(getContext(), "1", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setJidan(true);
                                int bad = Integer.parseInt(pingLunBeen.get(position).getBad());
                                bad++;
                                pingLunBeen.get(position).setBad(String.valueOf(bad));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type2_dz_xhs:
                        ZanModule module4 = new ZanModule();
                        module4.dz(getContext(), "2", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setXihongshi(true);
                                int good = Integer.parseInt(pingLunBeen.get(position).getGood());
                                good++;
                                pingLunBeen.get(position).setGood(String.valueOf(good));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type2_dz_shit:
                        ZanModule module5 = new ZanModule();
                        module5.dz(getContext(), "3", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setShit(true);
                                int shit = Integer.parseInt(pingLunBeen.get(position).getShit());
                                shit++;
                                pingLunBeen.get(position).setShit(String.valueOf(shit));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type3_dz_egg:
                        ZanModule module6 = new ZanModule();
                        module6.dz(getContext(), "1", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setJidan(true);
                                int bad = Integer.parseInt(pingLunBeen.get(position).getBad());
                                bad++;
                                pingLunBeen.get(position).setBad(String.valueOf(bad));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type3_dz_xhs:

                        ZanModule module7 = new ZanModule();
                        module7.dz(getContext(), "2", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setXihongshi(true);
                                int good = Integer.parseInt(pingLunBeen.get(position).getGood());
                                good++;
                                pingLunBeen.get(position).setGood(String.valueOf(good));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                    case R.id.type3_dz_shit:
                        ZanModule module8 = new ZanModule();
                        module8.dz(getContext(), "3", pingLunBeen.get(position).getId(), uid, new DzCallBack() {
                            @Override
                            public void dzSuccess(String result) {
                                pingLunBeen.get(position).getZan().setShit(true);
                                int shit = Integer.parseInt(pingLunBeen.get(position).getShit());
                                shit++;
                                pingLunBeen.get(position).setShit(String.valueOf(shit));
                                adapter.notifyItemChanged(position);
                            }
                        });
                        break;
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // unbind runs the ViewBinder's unbind, which sets refreshLayout to null once the view is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * 更新指定条目的点赞数并刷新 adapter
     */
    public void refresh(int position, int voteType) {
        // position must be a valid index into pingLunBeen, otherwise get throws
        // IndexOutOfBoundsException; for example, voteType 2 on a row whose good is "3" sets
        // xihongshi and leaves good at "4".
        Log.e("刷新fragment", "" + position);
        // voteType uses the same codes as the vote requests: 1 raises bad, 2 raises good, 3 raises
        // shit. Any other value only redraws the row.
        if (voteType == 1) {
            pingLunBeen.get(position).getZan().setJidan(true);
            int bad = Integer.parseInt(pingLunBeen.get(position).getBad());
            bad++;
            Log.e("首页鸡蛋", "" + bad);
            pingLunBeen.get(position).setBad(String.valueOf(bad));
        } else if (voteType == 2) {
            pingLunBeen.get(position).getZan().setXihongshi(true);
            int good = Integer.parseInt(pingLunBeen.get(position).getGood());
            good++;

            pingLunBeen.get(position).setGood(String.valueOf(good));
        } else if (voteType == 3) {
            pingLunBeen.get(position).getZan().setShit(true);
            int shit = Integer.parseInt(pingLunBeen.get(position).getShit());
            shit++;

            pingLunBeen.get(position).setShit(String.valueOf(shit));
        }
        adapter.notifyItemChanged(position);
    }
}
