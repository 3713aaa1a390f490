/*
 * Drives a RecyclerView screen made of five fixed rows followed by one row per lb_xs_infos entry:
 * a search box, a title, a grid over like_infos, a second title, a grid over xs_infos, then the
 * entry rows. getItemViewType maps each position to a type, onCreateViewHolder inflates a holder
 * class per type, and onBindViewHolder dispatches on that holder class to a bind method. Entry
 * rows show a percentage computed from two numeric strings. Tapping an entry row opens
 * GameLBDataActivity with the entry id, and pressing its button sends a request through
 * GameEntryApi. A successful request's text is shown in a dialog kept in a field, and a failure
 * text is shown as a toast.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.GameLBDataActivity;
import evtatro.bjkyzh.yxpt.activity.LB_SearchActivity;
import app.network.GameEntryApi;
import evtatro.bjkyzh.yxpt.entity.HomeGame_Lb_Like_Info;
import evtatro.bjkyzh.yxpt.entity.HomeGame_lb_xs_Info;
import evtatro.bjkyzh.yxpt.listener.ToGoLBListener;
import preference.ServerUrls;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class GameLBAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * Feeds the grid at position 2 and is handed to a new GameLBGridViewLikeAdapter on every bind.
     */
    private List<HomeGame_Lb_Like_Info> like_infos;
    /**
     * Feeds the grid at position 4 through GameLBGridViewXSAdapter, with the same element type as
     * like_infos.
     */
    private List<HomeGame_Lb_Like_Info> xs_infos;
    /**
     * Gives one entry row per element from position 5 on. getItemCount treats null as empty, so
     * onBindTypeItem is never reached while it is null.
     */
    private List<HomeGame_lb_xs_Info> lb_xs_infos;
    private static final int TYPE_SEARCH = 1;
    private static final int TYPE_LIKE_LB_TITLE = 2;
    private static final int TYPE_LIKE_LB = 3;
    private static final int TYPE_XS_LB_TITLE = 4;
    private static final int TYPE_XS_LB = 5;
    private static final int TYPE_LB_ITEM = 6;
    /**
     * Default SharedPreferences of the activity, read for the stored user id each time an entry's
     * button is pressed.
     */
    public SharedPreferences sp;
    /**
     * Replaced by a fresh adapter whenever the grid row is bound, so only the latest one is kept.
     */
    private GameLBGridViewLikeAdapter likeadapter;
    private GameLBGridViewXSAdapter xsadapter;
    /**
     * Set by startDialog to the dialog it shows. The close button's listener reads this field when
     * it is clicked, not when it is created.
     */
    private AlertDialog dialog;

    public GameLBAdapter(Activity context, List<HomeGame_Lb_Like_Info> like_infos, List<HomeGame_Lb_Like_Info> xs_infos, List<HomeGame_lb_xs_Info> lb_xs_infos) {
        this.context = context;
        this.like_infos = like_infos;
        this.xs_infos = xs_infos;
        this.lb_xs_infos = lb_xs_infos;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SEARCH:
                holder = new HolderSearch(LayoutInflater.from(parent.getContext()).inflate(R.layout.gamelb_search, parent, false));
                break;
            case TYPE_LIKE_LB_TITLE:
                holder = new HolderType_like_title(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lb_like_title, parent, false));
                break;
            case TYPE_LIKE_LB:
                holder = new HolderTypeLikeGridView(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lb_gridview, parent, false));
                break;

            case TYPE_XS_LB_TITLE:
                holder = new HolderTypeXS_Title(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lb_xs_title, parent, false));
                break;

            case TYPE_XS_LB:
                holder = new HolderType_XS_GridView(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lb_gridview, parent, false));
                break;

            case TYPE_LB_ITEM:
                holder = new HolderTypeItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.game_lb_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The five fixed rows always take positions 0 to 4. If that number changes, the offset 5
        // in getItemCount and onBindTypeItem must change with it.
        int type = 0;
        if (position == 0) {
            type = TYPE_SEARCH;
        } else if (position == 1) {
            type = TYPE_LIKE_LB_TITLE;
        } else if (position == 2) {
            type = TYPE_LIKE_LB;
        } else if (position == 3) {
            type = TYPE_XS_LB_TITLE;
        } else if (position == 4) {
            type = TYPE_XS_LB;
        } else {
            type = TYPE_LB_ITEM;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderSearch) {
            onBindSearch((HolderSearch) holder, position);
        } else if (holder instanceof HolderType_like_title) {
            onBindLikeTitle((HolderType_like_title) holder, position);
        } else if (holder instanceof HolderTypeLikeGridView) {
            onBindLikeGrid((HolderTypeLikeGridView) holder, position);
        } else if (holder instanceof HolderTypeXS_Title) {
            onBindTypeXSTitle((HolderTypeXS_Title) holder, position);
        } else if (holder instanceof HolderType_XS_GridView) {
            onBindTypeXSGrid((HolderType_XS_GridView) holder, position);
        } else if (holder instanceof HolderTypeItem) {
            onBindTypeItem((HolderTypeItem) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (lb_xs_infos != null) {
            count = lb_xs_infos.size();
        }
        // Example: three entries give 8 rows, with positions 5 to 7 mapping to indices 0 to 2. A
        // null list still gives the 5 fixed rows.
        return count + 5;
    }

    //绑定搜索控件
    private void onBindSearch(final HolderSearch holder, int position) {
        // The listener is set again on every bind and reads the field's text at click time, so it
        // uses whatever is typed when the button is tapped.
        holder.btn_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = holder.lb_serach.getText().toString().trim();
                // Text is trimmed before the check, so whitespace-only input counts as empty and
                // only shows the toast. Otherwise the trimmed keyword goes to LB_SearchActivity
                // under the extra key "text".
                if (!TextUtils.isEmpty(holder.lb_serach.getText().toString().trim())) {
                    Intent intent = new Intent(context, LB_SearchActivity.class);
                    intent.putExtra("text", keyword);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(context, "请输入搜索内容");
                }
            }
        });
    }

    //绑定礼包标题控件
    private void onBindLikeTitle(HolderType_like_title type_like_title, int position) {
        //目前不需要绑定

    }

    private void onBindLikeGrid(HolderTypeLikeGridView likegridview, int position) {
        // Rebinding builds a new adapter over the same list, so the grid shows the list's contents
        // as they are at bind time.
        likeadapter = new GameLBGridViewLikeAdapter(context, like_infos);
        likegridview.home_frg_jx_gridVIew.setAdapter(likeadapter);

    }

    private void onBindTypeXSTitle(HolderTypeXS_Title xsTitle, int position) {

    }

    private void onBindTypeXSGrid(HolderType_XS_GridView xs_gridview, int position) {
        // Same rebuild-on-bind pattern as the first grid, here over xs_infos.
        xsadapter = new GameLBGridViewXSAdapter(context, xs_infos);
        xs_gridview.home_frg_jx_gridVIew.setAdapter(xsadapter);

    }

    private void onBindTypeItem(HolderTypeItem item, final int position) {
        // Skips the five fixed rows: position 5 reads index 0 and position 9 reads index 4.
        final int dataIndex = position - 5;
        Glide.with(context).load(lb_xs_infos.get(dataIndex).getIcon()).into(item.game_lb_icon);
        item.game_lb_name.setText(lb_xs_infos.get(dataIndex).getGname());
        // cate is the total and num the count. Both must parse as integers, or parseInt throws
        // NumberFormatException during binding.
        double max_progress = Integer.parseInt(lb_xs_infos.get(dataIndex).getCate());
        double num = Integer.parseInt(lb_xs_infos.get(dataIndex).getNum());
        // Example: num "30" and cate "120" give 30.0 / 120.0 * 100 = 25, shown as "25%". The cast
        // truncates, so 1 of 3 gives 33. A cate of "0" makes the division Infinity (NaN when num
        // is also 0), which the cast turns into Integer.MAX_VALUE (or 0).
        int progress = (int) (num / max_progress * 100);
        item.tv_sy.setText(progress + "%");
        item.game_lb_progress.setProgress(progress);
        item.tv_content.setText(lb_xs_infos.get(dataIndex).getContent());
        // dataIndex is captured, so the id is looked up from the list at the moment the row is
        // tapped.
        item.lb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GameLBDataActivity.class);
                intent.putExtra("id", lb_xs_infos.get(dataIndex).getId());
                context.startActivity(intent);
            }
        });

        //领取按钮
        item.btn_togo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All request inputs are read at click time. uid falls back to an empty string
                // when no user id is stored under ServerUrls.USER_ID_KEY.
                String gid = lb_xs_infos.get(dataIndex).getGid();
                String type = lb_xs_infos.get(dataIndex).getType();
                String uid = sp.getString(ServerUrls.USER_ID_KEY, "");
                GameEntryApi gameEntryApi = new GameEntryApi();

                // The listener routes the two outcomes: success text opens the dialog and error
                // text becomes a toast.
                gameEntryApi.enterGame(context, uid, gid, type, new ToGoLBListener() {
                    @Override
                    public void success(String success) {
                        startDialog(success);
                    }

                    @Override
                    public void error(String error) {
                        ToastUtil.show(context, error);
                    }
                });
            }
        });


    }

    private void startDialog(String success) {
        // Builds the dialog from gamelb_dialog with the R.style.dialog theme. Only the card text
        // and the close button are wired here.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.gamelb_dialog, null);
        builder.setView(view);
        TextView tv_success_title = (TextView) view.findViewById(R.id.tv_success_title);
        TextView tv_success_card = (TextView) view.findViewById(R.id.lb_card);
        Button btn_close = (Button) view.findViewById(R.id.btn_close);
        Button btn_downloader = (Button) view.findViewById(R.id.btn_downloader);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Made selectable so the returned text can be highlighted and copied from the dialog.
        tv_success_card.setTextIsSelectable(true);
        tv_success_card.setText(success);
        // show() creates, displays and returns the dialog, so the field is assigned before any
        // click on the close button can run.
        dialog = builder.show();


    }


    /**
     * Holder for row 0, the search input and its button, both wired in onBindSearch.
     */
    public class HolderSearch extends RecyclerView.ViewHolder {
        public EditText lb_serach;
        public Button btn_serach;

        public HolderSearch(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            btn_serach = (Button) itemView.findViewById(R.id.btn_serach);
            lb_serach = (EditText) itemView.findViewById(R.id.lb_serach);


        }
    }

    public class HolderType_like_title extends RecyclerView.ViewHolder {
        public HolderType_like_title(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    /**
     * Holder for row 2. It shares its layout and view id with HolderType_XS_GridView.
     */
    public class HolderTypeLikeGridView extends RecyclerView.ViewHolder {
        public GridView home_frg_jx_gridVIew;

        public HolderTypeLikeGridView(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            home_frg_jx_gridVIew = (GridView) itemView.findViewById(R.id.game_item_lb_gridview);
        }
    }


    /**
     * Holder for row 3. Unlike the other holders, it does not pass its view through AutoUtils.
     */
    public class HolderTypeXS_Title extends RecyclerView.ViewHolder {
        public HolderTypeXS_Title(View itemView) {
            super(itemView);
        }
    }

    public class HolderType_XS_GridView extends RecyclerView.ViewHolder {
        public GridView home_frg_jx_gridVIew;

        public HolderType_XS_GridView(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            home_frg_jx_gridVIew = (GridView) itemView.findViewById(R.id.game_item_lb_gridview);
        }
    }

    /**
     * Holds the views of each entry row from position 5 on.
     */
    public class HolderTypeItem extends RecyclerView.ViewHolder {
        public ImageView game_lb_icon;
        public TextView game_lb_name;
        public ProgressBar game_lb_progress;
        public TextView tv_sy;
        public TextView tv_content;
        public AutoRelativeLayout lb_item;
        public Button btn_togo;

        public HolderTypeItem(View itemView) {
            super(itemView);
            // Uses AutoUtils.auto, where the other holders use AutoUtils.autoSize.
            AutoUtils.auto(itemView);
            game_lb_icon = (ImageView) itemView.findViewById(R.id.game_lb_icon);
            game_lb_name = (TextView) itemView.findViewById(R.id.game_lb_name);
            game_lb_progress = (ProgressBar) itemView.findViewById(R.id.game_lb_progress);
            tv_sy = (TextView) itemView.findViewById(R.id.tv_sy);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            btn_togo = (Button) itemView.findViewById(R.id.btn_togo);
            lb_item = (AutoRelativeLayout) itemView.findViewById(R.id.lb_item);

        }
    }
}
