/*
 * Feeds a horizontal scroller a list of Home_ZX_LB_Info items, each drawn as one image that Glide
 * loads from a fixed host prefix plus the item's image path. getView inflates a row only when no
 * recycled view is passed in. It keeps the image view in a tag holder so that reused rows skip the
 * lookup.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.bean.Home_ZX_LB_Info;

/**
 * 横向滚动条适配器
 */
public class HorizontalScrollViewAdapterHome_ZX extends BaseAdapter {
    private Context mContext;
    /**
     * 使用LayoutInflater 来加载单个item的布局xml
     **/
    private LayoutInflater mInflater;
    /**
     * 数据源
     **/
    private List<Home_ZX_LB_Info> mDatas;

    public HorizontalScrollViewAdapterHome_ZX(Context context, List<Home_ZX_LB_Info> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * @return 返回个数
     */
    public int getCount() {
        // Requires a non-null list, since the size is read directly.
        return mDatas.size();
    }

    /**
     * @return 获取当前位置的数据
     */
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * @return 当前位置
     */
    public long getItemId(int position) {
        // Ids are just positions, so the same id refers to a different item once the list changes.
        return position;
    }

    /**
     * 重点片段
     *
     * @return 填充ListView当前位置的View画面
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.activity_index_gallery_zx_item, parent
                    , false);
            viewHolder.mImg = (ImageView) convertView.findViewById(R.id.index_gallery_item_img);
            convertView.setTag(viewHolder);
            // Autolayout sizing runs only on a fresh inflate; recycled views keep the sizing they
            // got then.
            AutoUtils.auto(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Out-of-range positions skip the load, leaving a recycled view with its previous image.
        if (mDatas != null && position < mDatas.size()) {
            Log.e("***", String.valueOf(mDatas.get(position)));
            // The application context ties the load to the app rather than to this screen; a
            // failed load shows jzsb_b.
            Glide.with(mContext.getApplicationContext()).load("http://images.example" + mDatas.get(position).getImage())
                    .error(R.mipmap.jzsb_b)
                    .into(viewHolder.mImg);

        }
        return convertView;

    }


    private class ViewHolder {
        ImageView mImg;
        TextView mText;

    }

}
