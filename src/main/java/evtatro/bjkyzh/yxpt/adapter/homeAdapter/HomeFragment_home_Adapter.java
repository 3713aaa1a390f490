/*
 * Binds home-feed posts of three kinds (single image, three images and video) to their row layouts
 * in a RecyclerView. The constructor registers one layout per ItemType value and reads the stored
 * user id once. convert branches on the row's view type and fills the title, pictures, the three
 * reaction counters and the first hot comment, then restyles the three reaction buttons from the
 * item's zan flags. resetButtons runs before those flags are applied, so a reused row drops the
 * previous item's state. The uid decides whether button taps reach the host's child-click listener
 * or only show a login toast.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PingLunBean;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * PingLunBean must report one of the three ItemType values as its item type. The base adapter uses
 * that value both to pick the layout inflated for a row and as helper.getItemViewType() in
 * convert.
 */
public class HomeFragment_home_Adapter extends BaseMultiItemQuickAdapter<PingLunBean, BaseViewHolder> {

    /**
     * Points at the same list the base adapter holds as mData, not a copy, so edits made through
     * either reference are seen by both.
     */
    List<PingLunBean> CoreData;
    Activity context;

    SharedPreferences sp;

    /**
     * Set once in the constructor and never reassigned here. A login or logout after the adapter
     * is built does not change which button handling convert applies.
     */
    String uid = null;
    GridViewAdapter gridViewAdapter;

    public HomeFragment_home_Adapter(Activity context, List<PingLunBean> data) {
        super(data);
        // Each call pairs an ItemType value with its row layout; these three values are exactly
        // the cases the switch in convert handles.
        addItemType(ItemType.SINGLE_IMAGE_ITEM, R.layout.frg_home_fragment_imvge);//单图
        addItemType(ItemType.MULTI_IMAGE_ITEM, R.layout.frg_home_fragment_thereimage_type);//三图
        addItemType(ItemType.VIDEO_ITEM, R.layout.frg_home_fragment_vidio_type);//视频
        CoreData = mData;
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "" when no id is stored, and convert treats "" as no logged-in user.
        uid = sp.getString(ServerUrls.USER_ID_KEY, "");

    }

    @Override
    protected void convert(BaseViewHolder helper, PingLunBean item) {

        // This is the type the base adapter read from the item, so each branch looks up only ids
        // that exist in the layout registered for that type.
        switch (helper.getItemViewType()) {
            case ItemType.SINGLE_IMAGE_ITEM://单图文

                helper.setText(R.id.type1_rl_iv_title, item.getTitle());
                ImageView imageView = helper.getView(R.id.type1_text_imv);
                // The stored image path is appended to a fixed host prefix. Glide loads it
                // asynchronously into the view and replaces whatever a reused ImageView was
                // showing.
                Glide.with(mContext).load("http://media.example" + item.getImage()).into(imageView);

                // The egg label shows getBad(), the xhs label shows getGood() and the shit label
                // shows getShit().
                helper.setText(R.id.type1_dz_egg_text, item.getBad());
                helper.setText(R.id.type1_dz_xhs_text, item.getGood());
                helper.setText(R.id.type1_dz_shit_text, item.getShit());


                // Only the first hot comment is shown, and getHot() must not be null. The else
                // branch hides the block again because a reused row may still show the previous
                // item's comment.
                if (!item.getHot().isEmpty()) {
                    helper.getView(R.id.type1_rl_rp).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type1_rp_user_name, item.getHot().get(0).getUser_name());
                    helper.setText(R.id.type3_content, item.getHot().get(0).getContent());
                } else {
                    AutoRelativeLayout type1_rl_rp = helper.getView(R.id.type1_rl_rp);
                    type1_rl_rp.setVisibility(View.GONE);
                }

                ShineButton type1_dz_egg = helper.getView(R.id.type1_dz_egg);
                ShineButton type1_dz_xhs = helper.getView(R.id.type1_dz_xhs);
                ShineButton type1_dz_shit = helper.getView(R.id.type1_dz_shit);
                // Must run before the zan checks below. Those checks only disable and recolour and
                // never re-enable, so without this a recycled row would keep an earlier item's red
                // or disabled button.
                resetButtons(type1_dz_egg, type1_dz_xhs, type1_dz_shit);

                // The reaction flags are checked in order, and the first true one wins. Whichever
                // is set, all three buttons are disabled so a user reacts only once, and only the
                // chosen one turns red. With no flag set, the buttons stay enabled and grey.
                if (item.getZan().isJidan()) {
                    type1_dz_egg.setBtnColor(mContext.getResources().getColor(R.color.red));

                    type1_dz_egg.setEnabled(false);
                    type1_dz_xhs.setEnabled(false);
                    type1_dz_shit.setEnabled(false);

                } else if (item.getZan().isXihongshi()) {
                    type1_dz_xhs.setBtnColor(mContext.getResources().getColor(R.color.red));

                    type1_dz_xhs.setEnabled(false);
                    type1_dz_shit.setEnabled(false);
                    type1_dz_egg.setEnabled(false);

                } else if (item.getZan().isShit()) {
                    type1_dz_egg.setEnabled(false);
                    type1_dz_xhs.setEnabled(false);
                    type1_dz_shit.setEnabled(false);
                    type1_dz_shit.setBtnColor(mContext.getResources().getColor(R.color.red));
                }


                // The base adapter passes clicks on ids added here to the host's item-child click
                // listener, which decides what opens.
                helper.addOnClickListener(R.id.type1_pl_xq_more);
                helper.addOnClickListener(R.id.type1_layout_news);

                // With an empty uid, the reaction and share buttons are not registered; a tap on
                // them toasts a login prompt instead.
                if (!uid.equals("")) {
                    helper.addOnClickListener(R.id.type1_dz_egg);
                    helper.addOnClickListener(R.id.type1_dz_xhs);
                    helper.addOnClickListener(R.id.type1_dz_shit);
                    helper.addOnClickListener(R.id.type1_dz_fx);
                } else {
                    promptLoginOnTap(helper, R.id.type1_dz_egg, R.id.type1_dz_xhs, R.id.type1_dz_shit, R.id.type1_dz_fx);
                }

                break;


            // Same steps as the single-image case, with three pictures and the type2 view ids.
            case ItemType.MULTI_IMAGE_ITEM://三图
                //三图文
                helper.setText(R.id.type2_rl_tiv_title, item.getTitle());

                helper.setText(R.id.type2_dz_egg_text, item.getBad());
                helper.setText(R.id.type2_dz_xhs_text, item.getGood());
                helper.setText(R.id.type2_dz_shit_text, item.getShit());

                if (!item.getHot().isEmpty()) {
                    helper.getView(R.id.type2_rl_three_rp).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type2_content, item.getHot().get(0).getContent());

                    helper.setText(R.id.type2_rp_user_name, item.getHot().get(0).getUser_name());
                } else {
                    AutoRelativeLayout type1_rl_rp = helper.getView(R.id.type2_rl_three_rp);
                    type1_rl_rp.setVisibility(View.GONE);
                }

                ShineButton type2_dz_egg = helper.getView(R.id.type2_dz_egg);
                ShineButton type2_dz_xhs = helper.getView(R.id.type2_dz_xhs);
                ShineButton type2_dz_shit = helper.getView(R.id.type2_dz_shit);
                resetButtons(type2_dz_egg, type2_dz_xhs, type2_dz_shit);
                // Same first-true-wins rule as the single-image row: any set flag disables all
                // three buttons, and only the chosen one turns red.
                if (item.getZan().isJidan()) {
                    type2_dz_egg.setBtnColor(mContext.getResources().getColor(R.color.red));
                    type2_dz_xhs.setEnabled(false);
                    type2_dz_shit.setEnabled(false);
                    type2_dz_egg.setEnabled(false);


                } else if (item.getZan().isXihongshi()) {
                    type2_dz_xhs.setBtnColor(mContext.getResources().getColor(R.color.red));
                    type2_dz_egg.setEnabled(false);
                    type2_dz_shit.setEnabled(false);
                    type2_dz_xhs.setEnabled(false);

                } else if (item.getZan().isShit()) {
                    type2_dz_shit.setBtnColor(mContext.getResources().getColor(R.color.red));
                    type2_dz_egg.setEnabled(false);
                    type2_dz_xhs.setEnabled(false);
                    type2_dz_shit.setEnabled(false);

                }
                // The entries are the prefix followed by image, image2 and image3, in that order,
                // matching imv_1 to imv_3 below.
                String[] images = {"http://media.example" + item.getImage(), "http://media.example" + item.getImage2(), "http://media.example" + item.getImage3()};
                Glide.with(mContext).load(images[0]).into((ImageView) helper.getView(R.id.imv_1));
                Glide.with(mContext).load(images[1]).into((ImageView) helper.getView(R.id.imv_2));
                Glide.with(mContext).load(images[2]).into((ImageView) helper.getView(R.id.imv_3));

                //打开评论详情
                helper.addOnClickListener(R.id.type2_layout_news);
                //打开评论清单页面
                helper.addOnClickListener(R.id.type2_pl_xq_more);

                // Same login rule as the single-image row: with an empty uid, the four buttons get
                // the toast listener instead.
                if (!uid.equals("")) {
                    helper.addOnClickListener(R.id.type2_dz_egg);
                    helper.addOnClickListener(R.id.type2_dz_xhs);
                    helper.addOnClickListener(R.id.type2_dz_shit);
                    helper.addOnClickListener(R.id.type2_dz_fx);
                } else {
                    promptLoginOnTap(helper, R.id.type2_dz_egg, R.id.type2_dz_xhs, R.id.type2_dz_shit, R.id.type2_dz_fx);
                }

                break;

            case ItemType.VIDEO_ITEM://视频
                String imageUrl = "http://media.example" + item.getImage();
                // Video rows show only a cover picture, loaded into the nice_video_player view,
                // which this cast requires to be an ImageView.
                Glide.with(mContext).load(imageUrl).into((ImageView) helper.getView(R.id.nice_video_player));

                //视频标题
                helper.setText(R.id.type3_rl_vidio_title, item.getTitle());

                //点赞功能
                helper.setText(R.id.type3_dz_egg_text, item.getBad());
                helper.setText(R.id.type3_dz_xhs_text, item.getGood());
                helper.setText(R.id.type3_dz_shit_text, item.getShit());


                if (!item.getHot().isEmpty()) {
                    helper.getView(R.id.type3_rl_vidio_rp).setVisibility(View.VISIBLE);
                    helper.setText(R.id.type3_content, item.getHot().get(0).getContent());
                    // Here the reply author's name gets a trailing colon, which the image rows do
                    // not add.
                    helper.setText(R.id.type3_rp_user_name, item.getHot().get(0).getUser_name() + ":");
                } else {
                    AutoRelativeLayout type1_rl_rp = helper.getView(R.id.type3_rl_vidio_rp);
                    type1_rl_rp.setVisibility(View.GONE);
                }

                ShineButton type3_dz_egg = helper.getView(R.id.type3_dz_egg);
                ShineButton type3_dz_xhs = helper.getView(R.id.type3_dz_xhs);
                ShineButton type3_dz_shit = helper.getView(R.id.type3_dz_shit);
                resetButtons(type3_dz_egg, type3_dz_xhs, type3_dz_shit);

                if (item.getZan().isJidan()) {
                    type3_dz_egg.setBtnColor(mContext.getResources().getColor(R.color.red));
                    type3_dz_xhs.setEnabled(false);
                    type3_dz_shit.setEnabled(false);
                    type3_dz_egg.setEnabled(false);


                } else if (item.getZan().isXihongshi()) {
                    type3_dz_xhs.setBtnColor(mContext.getResources().getColor(R.color.red));
                    type3_dz_egg.setEnabled(false);
                    type3_dz_shit.setEnabled(false);
                    type3_dz_xhs.setEnabled(false);

                } else if (item.getZan().isShit()) {
                    type3_dz_shit.setBtnColor(mContext.getResources().getColor(R.color.red));
                    type3_dz_egg.setEnabled(false);
                    type3_dz_xhs.setEnabled(false);
                    type3_dz_shit.setEnabled(false);

                }

                //打开评论清单页面
                helper.addOnClickListener(R.id.type3_pl_xq_more);


                // Video rows register no whole-row news layout click, only the comment-list link
                // above. The four buttons follow the same login rule as the other rows.
                if (!uid.equals("")) {

                    helper.addOnClickListener(R.id.type3_dz_egg);
                    helper.addOnClickListener(R.id.type3_dz_xhs);
                    helper.addOnClickListener(R.id.type3_dz_shit);
                    helper.addOnClickListener(R.id.type3_dz_fx);

                } else {
                    promptLoginOnTap(helper, R.id.type3_dz_egg, R.id.type3_dz_xhs, R.id.type3_dz_shit, R.id.type3_dz_fx);
                }


                break;
        }
    }

    /** A reused row starts with its buttons enabled and grey; the item's reaction then marks one. */
    private void resetButtons(ShineButton... buttons) {
        for (ShineButton button : buttons) {
            button.setEnabled(true);
            // Every button returns to this neutral grey; convert then paints at most one of them
            // red.
            button.setBtnColor(mContext.getResources().getColor(R.color.gray_e7e7e7));
        }
    }

    /** With no login, a tap on a reaction or share button asks the user to log in. */
    private void promptLoginOnTap(BaseViewHolder helper, int... viewIds) {
        for (int viewId : viewIds) {
            // A new listener is set on each bind and replaces any listener the view had. With no
            // login, these taps therefore never reach the host's child-click listener.
            helper.getView(viewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(mContext, "请先登陆！");
                }
            });
        }
    }
}
