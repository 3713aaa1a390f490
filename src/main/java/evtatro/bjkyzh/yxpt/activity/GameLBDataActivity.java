/*
 * Shows the details of one game gift pack whose id arrives as the "id" intent extra. onCreate
 * binds the views, starts loadGameData and then wires the buttons in initViews. The load callback
 * fills the icon, name, remaining percentage, grid and text fields, and stores gameData, gid and
 * gameType. Both buttons do nothing while gameData is null. Otherwise the claim button sends the
 * stored user id, gid and gameType to GameEntryApi and shows the returned string in a dialog, and
 * the other button opens GamesXQActivity for the gift's game.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.GameLBGridViewXQAdapter;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_Info;
import preference.ServerUrls;
import app.network.GameEntryApi;
import app.network.GameLbDataLoader;
import evtatro.bjkyzh.yxpt.entity.Game_Lb_DataInfo;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.listener.GameLBDataListener;
import evtatro.bjkyzh.yxpt.listener.ToGoLBListener;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * 游戏礼包 的详情
 */

public class GameLBDataActivity extends AutoLayoutBaseActivity {
    @Bind(R.id.close)
    AutoLinearLayout close;
    @Bind(R.id.titlebar_close)
    ImageView titlebarClose;
    @Bind(R.id.titlebar_title)
    TextView titlebarTitle;
    @Bind(R.id.game_lb_data)
    ImageView gameLbData;
    @Bind(R.id.game_lb_name)
    TextView gameLbName;
    @Bind(R.id.game_lb_data_sy)
    TextView gameLbDataSy;
    @Bind(R.id.game_lb_xq_progress)
    ProgressBar gameLbXqProgress;
    @Bind(R.id.btn_togo)
    Button btnTogo;
    @Bind(R.id.tv_bfb)
    TextView tvBfb;
    @Bind(R.id.line1)
    TextView line1;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.line2)
    TextView line2;
    @Bind(R.id.tv_tj)
    TextView tvTj;
    @Bind(R.id.line3)
    TextView line3;
    @Bind(R.id.tv_xq)
    TextView tvXq;
    @Bind(R.id.line4)
    TextView line4;
    @Bind(R.id.tv_ff)
    TextView tvFf;
    @Bind(R.id.game_item_lb_gridview)
    GridView gameItemLbGridview;
    @Bind(R.id.button_gameData)
    Button buttonGameData;
    private String gameId;
    private GameLBDataActivity activity;
    private GameLBGridViewXQAdapter gridAdapter;
    private String userId;
    public SharedPreferences sp;
    /**
     * Game id taken from the loaded data in the same callback as gameType; it is sent with the
     * claim request.
     */
    private String gid;
    private String gameType;
    /**
     * Stays null until the load callback runs; both click handlers return early while it is null.
     */
    Game_Lb_DataInfo gameData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.act_game_lbdata);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        Intent intent = getIntent();
        if (intent != null) {
            gameId = intent.getStringExtra("id");
            // With no "id" extra, gameId is null and is still passed to the loader. The views are
            // already bound at this point, so the callback can touch them whether it runs now or
            // later.
            loadGameData(gameId);
        }
        initViews();
    }

    private void initViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameLBDataActivity.this.finish();
            }
        });
        titlebarTitle.setText("礼包详情");
        // userId falls back to an empty string when nothing is stored under
        // ServerUrls.USER_ID_KEY. It is read once here, so a value stored after this point is not
        // seen by the claim button until the activity is created again.
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        userId = sp.getString(ServerUrls.USER_ID_KEY, "");
        btnTogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to claim until the gift's details have loaded.
                if (gameData == null) {
                    return;
                }
                GameEntryApi gameEntryApi = new GameEntryApi();
                // The request combines gid and gameType from the loaded data with userId read
                // above. Each tap sends a new request, and each success opens another dialog.
                gameEntryApi.enterGame(activity, userId, gid, gameType, new ToGoLBListener() {
                    @Override
                    public void success(String lbData) {
                        showSuccessDialog(lbData);
                    }

                    @Override
                    public void error(String msg) {
                        ToastUtil.show(activity,msg);
                    }
                });
            }
        });

        buttonGameData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to open until the gift's details have loaded.
                if (gameData == null) {
                    return;
                }
                Intent intent =new Intent(activity,GamesXQActivity.class);
                // The game id goes in twice: as the "id" extra, and inside the Home_ZX_Info sent
                // as "key_app_entry" together with the game name.
                Home_ZX_Info info=new Home_ZX_Info();
               info.setId(gameData.getGid());
               info.setName(gameData.getGname());
                intent.putExtra("id",gameData.getGid());
                intent.putExtra("flag", Flag.Flag_ZX);
                intent.putExtra("key_app_entry",info);
                startActivity(intent);
            }
        });
    }
    /**
     * Holds the last dialog shown by showSuccessDialog; its close button dismisses whatever this
     * field holds at click time.
     */
    private AlertDialog dialog;
    /**
     * 礼包兑换成功
     */
    private void showSuccessDialog(String lb) {
        // Inflates gamelb_dialog with no parent and builds it with the dialog style. The gift code
        // goes into lb_card, which is made selectable so the user can copy it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.gamelb_dialog, null);
        builder.setView(view);
        TextView tvSuccessTitle = (TextView) view.findViewById(R.id.tv_success_title);
        TextView lb_card = (TextView) view.findViewById(R.id.lb_card);
        Button btn_close = (Button) view.findViewById(R.id.btn_close);
        Button btn_downloader = (Button) view.findViewById(R.id.btn_downloader);
        // The listener reads the dialog field when clicked, which works because builder.show()
        // assigns the field before any click can happen.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lb_card.setTextIsSelectable(true);
        lb_card.setText(lb);
        dialog=builder.show();
    }

    private void loadGameData(String id) {
        GameLbDataLoader dataLoader = new GameLbDataLoader();
        // Success receives the gift details plus the list that becomes the grid adapter's data; a
        // new adapter replaces the old one on each call.
        dataLoader.load(activity, id, new GameLBDataListener() {
            @Override
            public void Success(Game_Lb_DataInfo gameData, List<HomeGame_lb_xs_Info> xsDatas) {
                Log.e("----------",gameData.getGname());
                // Kept on the activity so the click handlers can later read the game id and name.
                GameLBDataActivity.this.gameData=gameData;
                Glide.with(activity).load(gameData.getIcon()).into(gameLbData);
                gameLbName.setText(gameData.getGname());//游戏名字
                // The percentage is getNum over getCate times 100, truncated. For example, 30 and
                // 120 give 25, and 2 and 3 give 66; a cate of 0 gives 0. Both strings must parse as
                // int, or parseInt throws NumberFormatException.
                double total = Integer.parseInt( gameData.getCate());
                Log.e("------",total+"");
                double left = Integer.parseInt( gameData.getNum());
                Log.e("--------",left+"");
                // percentLeft stays within 0 to 100 only when num does not exceed cate. The same
                // value drives both the tvBfb text and the progress bar.
                int percentLeft=total == 0 ? 0 : (int) (left/total *100);
                Log.e("----,SY",percentLeft+"");
                tvBfb.setText(percentLeft+"%");
                Log.e("=-------",(left/total)+"");
                gameLbXqProgress.setProgress(percentLeft);
                gridAdapter = new GameLBGridViewXQAdapter(activity, xsDatas);
                gameItemLbGridview.setAdapter(gridAdapter);
                Log.e("---",gameData.getId());
               // gid and gameType are the values the claim request sends.
               gid=gameData.getGid();
               gameType= gameData.getType();
               tvTime.setText(gameData.getTime());
                tvXq.setText(gameData.getContent());
                tvTj.setText(gameData.getTiaojian());
                tvFf.setText(gameData.getMeth());
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
