/*
 * Adapts a home-page RecyclerView whose position 0 is a banner row. getItemViewType maps position
 * 0 to TYPE_SLIDER, and onCreateViewHolder builds a HolderLunBo for it. That holder stores the
 * XBanner view in the adapter's public banner field. bindTypeSlider then feeds the banner one
 * getImage value per LunBoInfo. TYPE_SLIDER is the only type that onCreateViewHolder and
 * onBindViewHolder handle.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.entity.ButtonInfo;
import evtatro.bjkyzh.yxpt.entity.LunBoInfo;
import evtatro.bjkyzh.yxpt.entity.ShouyetjInfo;

public class Home_JX_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<LunBoInfo> lunbo_listinfo;
    private List<ShouyetjInfo> xinyou_listinfo;
    private List<ShouyetjInfo> reyou_listinfo;
    private List<ButtonInfo> buttonInfos;
    public static final int TYPE_SLIDER = 0xFF01;
    public static final int TYPE_BUTTON = 0xFF02;
    public static final int TYPE_TYPE2_HEAD = 0xFF03;
    public static final int TYPE_TYPE2 = 0xFF04;
    public static final int TYPE_TYPE3_HEAD = 0xFF05;
    public static final int TYPE_TYPE3 = 0xFF06;
    public static final int TYPE_TYPE4 = 0xFF07;

    /**
     * Set by HolderLunBo's constructor, so it refers to the banner of the most recently created
     * slider holder. bindTypeSlider writes to this field, not to the holder it is given.
     */
    public XBanner banner;

    /**
     * Leaves the other three lists null.
     */
    public Home_JX_adapter(Context context, List<LunBoInfo> lunbo_listinfo) {
        this.context = context;
        this.lunbo_listinfo = lunbo_listinfo;
    }

    public Home_JX_adapter(Context context, List<LunBoInfo> lunbo_listinfo, List<ShouyetjInfo> xinyou_listinfo, List<ShouyetjInfo> reyou_listinfo, List<ButtonInfo> buttonInfos) {
        this.context = context;
        this.lunbo_listinfo = lunbo_listinfo;
        this.xinyou_listinfo = xinyou_listinfo;
        this.reyou_listinfo = reyou_listinfo;
        this.buttonInfos = buttonInfos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SLIDER:
                holder = new HolderLunBo(LayoutInflater.from(context).inflate(R.layout.home_frg_jx_lb, parent, false));
                break;



        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HolderLunBo) {
            bindTypeSlider((HolderLunBo) holder, position);
        }
    }


    public class HolderLunBo extends RecyclerView.ViewHolder {


        public HolderLunBo(View itemView) {
            super(itemView);
            banner = (XBanner) itemView.findViewById(R.id.Xbanner);

        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (position) {
            //设置第一项的类型为轮播
            case 0:
                type = TYPE_SLIDER;
                break;


            default:
                // Any other position gets RecyclerView.Adapter's default view type, 0.
                type = super.getItemViewType(position);
                break;
        }

        return type;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    //绑定轮播图
    private void bindTypeSlider(HolderLunBo holder, int position) {
        ArrayList<String> images = new ArrayList<String>();

        // Collects one getImage value per entry, in list order. lunbo_listinfo must be non-null
        // here, since size() is called on it directly.
        for (int i = 0; i < lunbo_listinfo.size(); i++) {
            images.add(lunbo_listinfo.get(i).getImage());
        }
        banner.setData(null, images);
        banner.setData(R.layout.xbanner_item_image, null, images);

    }
}
