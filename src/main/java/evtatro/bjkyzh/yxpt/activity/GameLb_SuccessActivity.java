/*
 * Shows the gift-claim success layout as a full screen, with a selectable code field and a close
 * button that finishes the activity. onCreate sets the layout, tints the status bar and binds the
 * views, all before initViews, which needs the bound fields.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zhy.autolayout.AutoLinearLayout;

import evtatro.bjkyzh.yxpt.R;

/**
 * 游戏礼包  兑换成功页面
 */

public class GameLb_SuccessActivity extends AutoLayoutBaseActivity {
    @Bind(R.id.tv_success_title)
    TextView tvSuccessTitle;
    @Bind(R.id.lb_card_title)
    TextView lbCardTitle;
    @Bind(R.id.lb_card)
    TextView lbCard;
    @Bind(R.id.ll_card)
    AutoLinearLayout llCard;
    @Bind(R.id.btn_close)
    Button btnClose;
    @Bind(R.id.btn_downloader)
    Button btnDownloader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamelb_dialog);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar));
        // Binding has to follow setContentView because it finds the views in that layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Selectable so the code text can be long-pressed and copied.
        lbCard.setTextIsSelectable(true);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameLb_SuccessActivity.this.finish();
            }
        });
    }
}
