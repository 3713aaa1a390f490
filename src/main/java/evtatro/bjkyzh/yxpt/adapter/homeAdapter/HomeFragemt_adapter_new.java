/*
 * Feeds a RecyclerView with news rows of three layouts: single image, three images and video. The
 * layout is chosen from each PingLunBean's type string. Every bind method first resets the three
 * vote buttons, then fills in the title, images or video, the vote counts and the first hot
 * comment, and applies the reader's existing vote. Title, body and image clicks open PL_Activity
 * for a result. Vote clicks go through this adapter's own onClick to the MyCallBack. Share clicks
 * open the share panel with a page link built from the item id.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.PL_Activity;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder.MULTI_IMAGE_ITEM_Holder;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder.SINGLE_IMAGE_ITEM_Holder;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder.Video;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.holder.VideoViewHolder;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PingLunBean;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

/**
 * The adapter is also the View.OnClickListener for all nine vote buttons. That lets one onClick
 * forward every vote to the host through MyCallBack instead of creating a listener per row.
 */
public class HomeFragemt_adapter_new extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    SharedPreferences sp;
    /**
     * Read once in the constructor from the default shared preferences, with "" when no id is
     * stored. A user id saved later is not seen by an adapter that already exists.
     */
    String uid=null;
    Bitmap myBitmap;
    GridViewAdapter gridViewAdapter;
    private Activity context;
    /**
     * This is the caller's list itself, not a copy, so changes the caller makes show up on the
     * next bind or count. The caller still has to notify the adapter about them.
     */
    private List<PingLunBean> data;
    /**
     * Every vote button click is forwarded here, so it must be non-null before any row can be
     * clicked.
     */
    private MyCallBack mCallBack;
    /**
     * Request code for every PL_Activity launch from this adapter, so the host activity's
     * onActivityResult can tell these results apart. It is static and not final.
     */
    public static int REQUEST_CODE = 1;
    /**
     * The second argument is the row position read from the clicked button's tag, not a widget id.
     * The receiver tells egg, tomato and shit apart from the View itself.
     */
    public interface MyCallBack {
        void onItemWidgetClickListener(View v, int whichWidget);
    }
    /**
     * The context must be an Activity, not any Context, because the click handlers call
     * startActivityForResult on it and ShareAction is built from it.
     */
    public HomeFragemt_adapter_new(Activity context, List<PingLunBean> data, MyCallBack myCallBack) {
        this.context = context;
        this.data = data;
        this.mCallBack = myCallBack;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        uid = sp.getString(ServerUrls.USER_ID_KEY,"");


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The cases must match the values from getItemViewType. Any other type would return a null
        // holder, but getItemViewType never produces one.
        switch (viewType) {
            case ItemType.SINGLE_IMAGE_ITEM:
                // Inflating with attachToRoot false leaves adding the row view to the
                // RecyclerView, as the adapter contract requires.
                holder = new SINGLE_IMAGE_ITEM_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_home_fragment_imvge, parent, false));
                break;
            case ItemType.MULTI_IMAGE_ITEM:
                holder = new MULTI_IMAGE_ITEM_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_home_fragment_thereimage_type, parent, false));
                break;
            case ItemType.VIDEO_ITEM:
                holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frg_home_fragment_vidio_type, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by holder class rather than by view type. It gives the same result because
        // onCreateViewHolder maps each type to exactly one holder class.
        if (viewHolder instanceof SINGLE_IMAGE_ITEM_Holder) {
            bindSINGLE_IMAGE_ITEM_Holder((SINGLE_IMAGE_ITEM_Holder) viewHolder, position);
        } else if (viewHolder instanceof MULTI_IMAGE_ITEM_Holder) {
            bindMULTI_IMAGE_ITEM_Holder((MULTI_IMAGE_ITEM_Holder) viewHolder, position);
        } else if (viewHolder instanceof VideoViewHolder) {
            bindVIDEO_ITEM_Holder((VideoViewHolder) viewHolder, position);
        }
    }

    /**
     * Maps the item type string to a layout: "1" to SINGLE_IMAGE_ITEM, "2" to MULTI_IMAGE_ITEM
     * (three images), "3" to VIDEO_ITEM. Any other string falls through to the base adapter, which
     * returns 0, so unknown types use the single image layout. getType() must not be null.
     */
    @Override
    public int getItemViewType(int position) {
        // getType() is read again for each comparison, so an item with type "3" is checked three
        // times before it maps to VIDEO_ITEM.
        if (data.get(position).getType().equals("1")) {
            return ItemType.SINGLE_IMAGE_ITEM;
        } else if (data.get(position).getType().equals("2")) {
            return ItemType.MULTI_IMAGE_ITEM;
        } else if (data.get(position).getType().equals("3")) {
            return ItemType.VIDEO_ITEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        return data.size();
    }
   /**
    * Fills a single image row. Holders are reused, so every piece of per-item state is set or
    * reset here: tags, enabled flags, colours, hot comment visibility and all click listeners.
    */
   private  void bindSINGLE_IMAGE_ITEM_Holder(SINGLE_IMAGE_ITEM_Holder holder, final int position) {
       // The position is stored as an Integer tag because onClick at the end of the class casts
       // the tag straight to Integer. Each vote button gets its tag before this adapter is set as
       // its listener.
       holder.type1DzEgg.setTag(position);
       holder.type1DzShit.setTag(position);
       holder.type1DzXhs.setTag(position);
       // Re-enabling and graying all three buttons first stops a recycled row from keeping another
       // item's red, disabled vote.
       holder.type1DzEgg.setEnabled(true);
       holder.type1DzXhs.setEnabled(true);
       holder.type1DzShit.setEnabled(true);
       holder.type1DzEgg.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
       holder.type1DzXhs.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
       holder.type1DzShit.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
       holder.type1RlIvTitle.setText(data.get(position).getTitle());
       Glide.with(context).load("http://news.example" + data.get(position).getImage()).dontAnimate().into(holder.type1TextImv);

        // The egg counter shows getBad(), the tomato counter getGood() and the shit counter
        // getShit().
        holder.type1DzEggText.setText(data.get(position).getBad());
        holder.type1DzXhsText.setText(data.get(position).getGood());
        holder.type1DzShitText.setText(data.get(position).getShit());
        // Only the first hot comment is shown. getHot() must be non-null, and an empty list hides
        // the whole comment panel.
        if(!data.get(position).getHot().isEmpty()){
            holder.type1RlRp.setVisibility(View.VISIBLE);
            holder.type1RpUserName.setText(data.get(position).getHot().get(0).getUser_name());
            holder.type1Content.setText(data.get(position).getHot().get(0).getContent());
        }else{
            holder.type1RlRp.setVisibility(View.GONE);
        }
        // The flags are checked in the order egg, tomato, shit, so only the first true one turns
        // red. Any vote disables all three buttons, so a reader votes once per item. With no flag
        // set, the gray, enabled state from the reset stays.
        if(data.get(position).getZan().isJidan()){
            holder.type1DzEgg.setBtnColor(context.getResources().getColor(R.color.red));
            holder.type1DzEgg.setEnabled(false);
            holder.type1DzXhs.setEnabled(false);
            holder.type1DzShit.setEnabled(false);
        }else if(data.get(position).getZan().isXihongshi()){
            holder.type1DzXhs.setBtnColor(context.getResources().getColor(R.color.red));
            holder.type1DzEgg.setEnabled(false);
            holder.type1DzXhs.setEnabled(false);
            holder.type1DzShit.setEnabled(false);
        }else if(data.get(position).getZan().isShit()){
            holder.type1DzEgg.setEnabled(false);
            holder.type1DzXhs.setEnabled(false);
            holder.type1DzShit.setEnabled(false);
            holder.type1DzShit.setBtnColor(context.getResources().getColor(R.color.red));
        }
        // position is captured when the row is bound and passed to PL_Activity under "position"
        // inside the "BundlePage" bundle. The result comes back to the hosting activity under
        // request code REQUEST_CODE. The title and the whole news layout open the same screen.
        holder.type1LayoutNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("id",data.get(position).getId());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // The title click starts the same PL_Activity request as the row layout, with the same id,
        // image and position.
        holder.type1RlIvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("id",data.get(position).getId());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // These three listeners are the adapter itself. Their clicks reach MyCallBack with the tag
        // set at the top of this method.
        holder.type1DzEgg.setOnClickListener(this);
        holder.type1DzXhs.setOnClickListener(this);
        holder.type1DzShit.setOnClickListener(this);
        // Shows a short toast, then opens the share panel. Only this single image row shows that
        // toast before sharing.
        holder.type1DzFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(context,"分享");
                UMWeb web = new UMWeb("http://news.example/?ct=aznews&ac=info&id="+data.get(position).getId());
                web.setTitle(data.get(position).getTitle());
                web.setThumb(new UMImage(context,"http://news.example"+data.get(position).getImage()));
                web.setDescription(data.get(position).getTitle());
                // The panel offers QQ, WeChat, WeChat Moments and Sina Weibo. Every share from
                // every row reports to the one shareListener.
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
            }
        });
    }
    //分享的监听
    private UMShareListener shareListener = new UMShareListener() {
        // Nothing is shown when a share starts. Only the result, error and cancel callbacks show a
        // toast.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * @descrption 分享成功的回调
         */
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         */
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The message is added by string concatenation, so a Throwable with no message shows
            // "失败null".
            Toast.makeText(context, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         */
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    private SHARE_MEDIA share_media;
    /**
     * Fills a three image row. The reset, counts, hot comment, vote state and click wiring are the
     * same as the single image row; only the view fields differ.
     */
    private void bindMULTI_IMAGE_ITEM_Holder(MULTI_IMAGE_ITEM_Holder holder, final int position) {
        holder.type2DzEgg.setTag(position);
        holder.type2DzShit.setTag(position);
        holder.type2DzXhs.setTag(position);
        holder.type2DzEgg.setEnabled(true);
        holder.type2DzXhs.setEnabled(true);
        holder.type2DzShit.setEnabled(true);
        holder.type2DzEgg.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
        holder.type2DzXhs.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
        holder.type2DzShit.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
        holder.type2RlTivTitle.setText(data.get(position).getTitle());
        // The three images come from getImage, getImage2 and getImage3, each with the same host
        // prefix. A failed load shows the jzsb_s placeholder instead of leaving the previous
        // item's picture in a recycled view.
        Glide.with(context).load("http://news.example" + data.get(position).getImage()).dontAnimate().error(R.mipmap.jzsb_s).into(holder.imv1);
        Glide.with(context).load("http://news.example"+data.get(position).getImage2()).dontAnimate().error(R.mipmap.jzsb_s).into(holder.imv2);
        Glide.with(context).load("http://news.example"+data.get(position).getImage3()).dontAnimate().error(R.mipmap.jzsb_s).into(holder.imv3);
        // Tapping the image strip opens the same PL_Activity request as the title and the row
        // layout. It always passes the first image, even when the second or third was tapped.
        holder.llThreeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("id",data.get(position).getId());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        holder.type2DzEggText.setText(data.get(position).getBad());
        holder.type2DzXhsText.setText(data.get(position).getGood());
        holder.type2DzShitText.setText(data.get(position).getShit());
        // The hot comment panel is checked the same way as in the single image row: only the first
        // entry is used, and an empty list hides it.
        if(!data.get(position).getHot().isEmpty()){
            holder.type2RlThreeRp.setVisibility(View.VISIBLE);
            holder.type2RpUserName.setText(data.get(position).getHot().get(0).getUser_name());
            holder.type2Content.setText(data.get(position).getHot().get(0).getContent());
        }else{
            holder.type2RlThreeRp.setVisibility(View.GONE);
        }
        // The vote state keeps the same egg, tomato, shit order. Any set flag turns one button red
        // and locks all three.
        if(data.get(position).getZan().isJidan()){
            holder.type2DzEgg.setBtnColor(context.getResources().getColor(R.color.red));
            holder.type2DzEgg.setEnabled(false);
            holder.type2DzXhs.setEnabled(false);
            holder.type2DzShit.setEnabled(false);
        }else if(data.get(position).getZan().isXihongshi()){
            holder.type2DzXhs.setBtnColor(context.getResources().getColor(R.color.red));
            holder.type2DzEgg.setEnabled(false);
            holder.type2DzXhs.setEnabled(false);
            holder.type2DzShit.setEnabled(false);
        }else if(data.get(position).getZan().isShit()){
            holder.type2DzEgg.setEnabled(false);
            holder.type2DzXhs.setEnabled(false);
            holder.type2DzShit.setEnabled(false);
            holder.type2DzShit.setBtnColor(context.getResources().getColor(R.color.red));
        }
        holder.type2DzEgg.setOnClickListener(this);
        holder.type2DzXhs.setOnClickListener(this);
        holder.type2DzShit.setOnClickListener(this);
        holder.type2LayoutNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("id",data.get(position).getId());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        holder.type2RlTivTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("id",data.get(position).getId());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Shares the same link, title and thumbnail as the single image row, without the toast
        // before the panel opens.
        holder.type2DzFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb("http://news.example/?ct=aznews&ac=info&id="+data.get(position).getId());
                web.setTitle(data.get(position).getTitle());
                web.setThumb(new UMImage(context,"http://news.example"+data.get(position).getImage()));
                web.setDescription(data.get(position).getTitle());
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();

            }
        });
    }

    /**
     * Fills a video row. The holder is final so the anonymous listeners can use it. The vote, hot
     * comment, title and share handling match the other two row types.
     */
    private  void bindVIDEO_ITEM_Holder(final VideoViewHolder holder, final int position) {
        holder.type3DzEgg.setTag(position);
        holder.type3DzShit.setTag(position);
        holder.type3DzXhs.setTag(position);
        holder.type3DzEgg.setEnabled(true);
        holder.type3DzXhs.setEnabled(true);
        holder.type3DzShit.setEnabled(true);
        holder.type3DzEgg.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
        holder.type3DzXhs.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
        holder.type3DzShit.setBtnColor(context.getResources().getColor(R.color.gray_e7e7e7));
        // Only the cover image gets the host prefix; getVideo() is passed to Video unchanged.
        // bindData runs before the title text is set here.
        holder.bindData(new Video(data.get(position).getTitle(),"http://news.example"+data.get(position).getImage(),data.get(position).getVideo()));
        holder.type3RlVidioTitle.setText(data.get(position).getTitle());
        holder.type3DzEggText.setText(data.get(position).getBad());
        holder.type3DzXhsText.setText(data.get(position).getGood());
        holder.type3DzShitText.setText(data.get(position).getShit());
        if(!data.get(position).getHot().isEmpty()){
            holder.type3RlVidioRp.setVisibility(View.VISIBLE);
            holder.type3RpUserName.setText(data.get(position).getHot().get(0).getUser_name());
            holder.type3Content.setText(data.get(position).getHot().get(0).getContent());
        }else{
            holder.type3RlVidioRp.setVisibility(View.GONE);
        }
        if(data.get(position).getZan().isJidan()){
            holder.type3DzEgg.setBtnColor(context.getResources().getColor(R.color.red));
            holder.type3DzEgg.setEnabled(false);
            holder.type3DzXhs.setEnabled(false);
            holder.type3DzShit.setEnabled(false);
        }else if(data.get(position).getZan().isXihongshi()){
            holder.type3DzXhs.setBtnColor(context.getResources().getColor(R.color.red));
            holder.type3DzEgg.setEnabled(false);
            holder.type3DzXhs.setEnabled(false);
            holder.type3DzShit.setEnabled(false);
        }else if(data.get(position).getZan().isShit()){
            holder.type3DzEgg.setEnabled(false);
            holder.type3DzXhs.setEnabled(false);
            holder.type3DzShit.setEnabled(false);
            // The position and the flag are joined with no separator, so position 4 with a shit
            // vote logs "4true".
            Log.e("type3_shit",""+position+data.get(position).getZan().isShit());
            holder.type3DzShit.setBtnColor(context.getResources().getColor(R.color.red));
        }
        // The row layout and the video title both start PL_Activity with the same id, image,
        // "BundlePage" position and REQUEST_CODE.
        holder.type3LayoutNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("image",data.get(position).getImage());
                intent.putExtra("id",data.get(position).getId());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        holder.type3DzXhs.setOnClickListener(this);
        holder.type3DzShit.setOnClickListener(this);
        holder.type3DzEgg.setOnClickListener(this);
        // The extras are the same as for the row layout, put in the other order. That makes no
        // difference to the receiver.
        holder.type3RlVidioTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PL_Activity.class);
                Bundle b = new Bundle();
                intent.putExtra("id",data.get(position).getId());
                intent.putExtra("image",data.get(position).getImage());
                b.putInt("position", position);
                intent.putExtra("BundlePage",b);
                context.startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Shares the same link built from the item id as the other rows. The thumbnail is the
        // video's cover image.
        holder.type3DzFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb("http://news.example/?ct=aznews&ac=info&id="+data.get(position).getId());
                web.setTitle(data.get(position).getTitle());
                web.setThumb(new UMImage(context,"http://news.example"+data.get(position).getImage()));
                web.setDescription(data.get(position).getTitle());
                new ShareAction(context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(shareListener).open();
            }
        });
    }
    @Override
    public void onClick(View v) {
        // This listener is only attached to vote buttons, and each of them has an Integer position
        // tag, so the cast holds. Clicks arrive on the UI thread and go straight to MyCallBack.
        mCallBack.onItemWidgetClickListener(v, (Integer) v.getTag());
    }

}
