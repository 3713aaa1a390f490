/*
 * Shows a list of upcoming games. onCreate inflates the layout, binds the close view, and lets
 * initViews set the title and look up the list by id. It then gives the list a vertical linear
 * layout and asks NewGameApi for page 1. On success, a new NewGameYGAdapter is built over the
 * returned games and set on the list.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.NewGameYGAdapter;
import evtatro.bjkyzh.yxpt.bean.NewGameInfo;
import app.network.NewGameApi;
import evtatro.bjkyzh.yxpt.listener.NewGameListener;
import evtatro.bjkyzh.yxpt.util.LogUtil;

public class NewGamesActivity extends AutoLayoutBaseActivity {
    @Bind(R.id.close)
    AutoLinearLayout close;
    private NewGamesActivity activity;
    private  ImageView titlebarClose;
    private  TextView titlebarTitle;
    private  RecyclerView  recyclerView;
    private  NewGameYGAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Starts at 1, and onCreate passes this value to loadNewGames.
     */
    private int page =1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_newgames);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        initViews();
        // This has to follow initViews, because recyclerView is only assigned there through
        // findViewById.
        layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);//设置recyclerview的显示方式
        recyclerView.setLayoutManager(layoutManager);
        loadNewGames(page);
    }

    private void initViews() {

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewGamesActivity.this.finish();
            }
        });

        titlebarTitle = (TextView) findViewById(R.id.titlebar_title);
        titlebarTitle.setText("新游预告");
        // The list is looked up by id here instead of through a binding, so it is null until this
        // line runs.
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);


    }

    /**
     * The parameter page shadows the field and is passed straight to NewGameApi.
     */
    private void loadNewGames(int page){

        new NewGameApi().loadNewGames(activity, page, new NewGameListener() {
            @Override
            public void Success(List<NewGameInfo> listGames, int pageIndex, int pageTotal) {
                LogUtil.log("-----------------",listGames.size()+"========================");

                // Each success builds a new adapter over the returned list and replaces whatever
                // adapter the list had.
                adapter = new NewGameYGAdapter(activity,listGames);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void Error(String msg) {

            }
        });


    }
}
