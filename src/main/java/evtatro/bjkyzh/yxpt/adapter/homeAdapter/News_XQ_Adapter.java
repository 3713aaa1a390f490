/*
 * Supplies rows for a ListView of comments, one PLXQ_Bean_pl per row: avatar, author name, text
 * and, when the comment has replies, the first reply with its author. getView inflates and scales
 * a row only when no recycled view is passed in, and keeps a ViewHolder in the view's tag. It then
 * refills the row from the list so a reused row shows the current comment.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.Down;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PLXQ_Bean_pl;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.User;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.ZanBen;
import evtatro.bjkyzh.yxpt.ui.CircleTransform;

public class News_XQ_Adapter extends BaseAdapter {

    private RequestManager glideRequest;

    private List<PLXQ_Bean_pl> data;

    private Context context;
    private User userBean;

    private Down down;

    private ZanBen zanBen;
    private User user;

    /**
     * The list is held as given, not copied; getCount and getView read it on every call.
     */
    public News_XQ_Adapter(Context context, List<PLXQ_Bean_pl> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids do not follow a comment when the list
        // changes.
        return i;
    }

    View view;

    @Override
    public View getView(final int i, View view1, ViewGroup viewGroup) {

        ViewHolder holder;
        // Inflating with a null parent and scaling with AutoUtils.auto happen only for new rows; a
        // recycled row already has its holder in the tag and its sizes scaled.
        if (view1 == null) {
            view1 = LayoutInflater.from(context).inflate(R.layout.news_xq_pl_adapter_item, null);
            holder = new ViewHolder(view1);
            view1.setTag(holder);
            AutoUtils.auto(view1);
        } else {
            holder = (ViewHolder) view1.getTag();
        }

        glideRequest = Glide.with(context);

        // getFace() is loaded as given. On failure the avat mipmap shows, and the circle transform
        // crops the avatar to a circle.
        glideRequest.load(data.get(i).getUser().getFace()).error(R.mipmap.avat).transform(new CircleTransform(context)).into(holder.ivAvat);

        holder.userName.setText(data.get(i).getUser().getUser_name());
        holder.content.setText(data.get(i).getContent());

        Log.e("down", data.get(i).getDown().toString());
        // Only the first reply is previewed, and getDown() must not be null. Hiding the block for
        // a comment with no replies keeps a recycled row from showing another comment's reply.
        if (data.get(i).getDown().size() > 0) {
            holder.rlJzgd.setVisibility(View.VISIBLE);


            holder.rpUserName.setText(data.get(i).getDown().get(0).getUser().getUser_name() + ":");
            holder.chiledPL.setText(data.get(i).getDown().get(0).getContent());

        } else {
            holder.rlJzgd.setVisibility(View.GONE);
        }


        return view1;
    }


    static class ViewHolder {
        @Bind(R.id.iv_avat)
        ImageView ivAvat;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.rp_user_name)
        TextView rpUserName;
        @Bind(R.id.chiledPL)
        TextView chiledPL;
        @Bind(R.id.pl_xq_more)
        TextView plXqMore;
        @Bind(R.id.rl_jzgd)
        AutoRelativeLayout rlJzgd;
        @Bind(R.id.title_user)
        AutoRelativeLayout titleUser;
        @Bind(R.id.pl_xq)
        RelativeLayout plXq;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);

        }


    }


}
