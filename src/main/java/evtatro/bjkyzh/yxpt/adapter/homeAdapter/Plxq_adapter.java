package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.Down;
import evtatro.bjkyzh.yxpt.adapter.homeAdapter.homeBean.PLXQ_Bean;
import evtatro.bjkyzh.yxpt.ui.CircleTransform;

/**
 * Reply list for the comment detail page. There is one row per entry of downList.
 */
public class Plxq_adapter extends BaseAdapter {

    private RequestManager glideRequest;


    private Context context;
    private PLXQ_Bean plxq_bean;
    private List<Down> downList;

    /**
     * downList sets the row count and must be non-null. plxq_bean is only stored.
     */
    public Plxq_adapter(Context context, PLXQ_Bean plxq_bean, List<Down> downList) {
        this.context = context;
        this.downList = downList;
        this.plxq_bean = plxq_bean;

    }


    @Override
    public int getCount() {
        return downList.size();
    }

    @Override
    public Object getItem(int position) {
        return downList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {


        ViewHolder holder;

        // A row is inflated only when no recycled view is passed in. The holder travels in the
        // view tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.act_plx_listview_item, null);
            //采用注解的方式

            holder = new ViewHolder(view);
            view.setTag(holder);
            AutoUtils.auto(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        glideRequest = Glide.with(context);

        // getFace() holds a relative path, so it is joined to a fixed media base.
        glideRequest.load("http://media.example" + downList.get(position).getUser().getFace()).error(R.mipmap.avat).transform(new CircleTransform(context)).into(holder.ivAvat);

        holder.plxqUserName.setText(downList.get(position).getUser().getUser_name());
        holder.plxqTime.setText(downList.get(position).getTime());

        // A puid of "0" marks a top-level reply: the quoted block is hidden and the text goes to
        // plxqContent2. Any other puid is a reply to a user, so getPuser() must be non-null and
        // the text goes to plxqContent. getPuid() must not be null. A reused row may hold the other
        // kind, so each branch shows again what the other hides and clears the text it does not set.
        if (downList.get(position).getPuid().equals("0")) {
            holder.quoteLayout.setVisibility(View.GONE);
            holder.plxqContent2.setVisibility(View.VISIBLE);
            holder.plxqContent.setText("");
            holder.plxqContent2.setText(downList.get(position).getContent());
        } else {
            holder.plxqContent2.setVisibility(View.GONE);
            holder.plxqContent2.setText("");
            holder.quoteLayout.setVisibility(View.VISIBLE);
            holder.userNameHf.setVisibility(View.VISIBLE);
            holder.userNameUser.setVisibility(View.VISIBLE);
            holder.userNameUser.setText(downList.get(position).getPuser().getUser_name());
            holder.plxqContent.setText(downList.get(position).getContent());

        }

        return view;
    }

    /**
     * The ids bound here must exist in act_plx_listview_item.
     */
    static class ViewHolder {

        @Bind(R.id.iv_avat)
        ImageView ivAvat;//用户头像？
        @Bind(R.id.plxq_userName)
        TextView plxqUserName;

        @Bind(R.id.plxq_time)
        TextView plxqTime;//评论时间
        @Bind(R.id.title_user)
        AutoLinearLayout titleUser;//用户信息
        @Bind(R.id.user_name_hf)
        TextView userNameHf;//评论关键字
        @Bind(R.id.user_name_user)
        TextView userNameUser;//评论者

        @Bind(R.id.plxq_content)
        TextView plxqContent;//评论内容

        @Bind(R.id.iv_tx_xxxxxx)
        AutoRelativeLayout quoteLayout;//引用内容

        @Bind(R.id.plxq_content2)
        TextView plxqContent2;//评论内容2（一级评论内容）
        @Bind(R.id.plxq_title)
        AutoRelativeLayout plxqTitle;//评论框线

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }


    }


}
