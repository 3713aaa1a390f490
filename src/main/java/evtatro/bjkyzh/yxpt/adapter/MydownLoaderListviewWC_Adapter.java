/*
 * Adapts the finished-downloads list for a ListView. Each row looks up the download manager's
 * entry for the item's id and shows its icon, name, status and sizes with a full progress bar. The
 * row's button passes the entry's name to AppLauncher.launch, and its checkbox flips the entry's
 * selected flag. num tracks how many entries are selected: refresh recounts it from the manager,
 * each checkbox click moves it by one, and every new value goes to the hosting Activity through
 * OnWCClickListener.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvevex.downloader.DownloadManagerDown;
import com.norvevex.downloader.entities.DownloadEntry;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.util.AppLauncher;
import evtatro.bjkyzh.yxpt.util.SizeFormatter;

/**
 * 已下载
 */
@SuppressWarnings("all")
public class MydownLoaderListviewWC_Adapter extends ArrayAdapter<DownloadEntry> {
    private static LayoutInflater inflater = null;
    private static HashMap<Integer, Boolean> isSelected;
    Activity context;
    public SharedPreferences sp;
    private List<DownloadEntry> downloadlist;
    private DownloadManagerDown mDownloadManager;
    SizeFormatter sizeFormatter = new SizeFormatter();
    private ListView listview;
    int num = 0;
    OnWCClickListener mwcOnClickListener;

    public MydownLoaderListviewWC_Adapter(Activity context, List<DownloadEntry> data, ListView listView) {
        // Resource id 0 is never inflated because getView is overridden. The list is kept by
        // reference, so when the outer adapter clears it, this adapter's data is emptied too.
        super(context, 0, data);
        this.listview = listView;
        this.context = context;
        this.downloadlist = data;
        mDownloadManager = new DownloadManagerDown(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws ClassCastException unless the Activity implements OnWCClickListener.
        mwcOnClickListener = (OnWCClickListener) context;
    }

    /**
     * Resets num to the number of entries in data whose manager entry has selected set. An id
     * with no manager entry is skipped, as getView skips it.
     */
    public void refresh(List<DownloadEntry> data) {
        notifyDataSetChanged();
        // Example: three items, two whose manager entries are selected and one id with no entry,
        // give num 2, which the Activity then receives.
        num = 0;
        for (int i = 0; i < data.size(); i++) {
            DownloadEntry entry = mDownloadManager.getEntry(data.get(i).id);
            if (entry != null && entry.selected) {
                num++;
            }
        }
        mwcOnClickListener.setWCSelectedNum(num);
    }

    int pos;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        pos = position;
        // getContext() returns the Activity given to super, so this cast matches it.
        Activity context = (Activity) getContext();
        GdCache gdCache;
        // A new row inflates the layout once and stores its GdCache in the tag, and a recycled row
        // reuses that cache.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.mydownloader_item_wc, null);
            gdCache = new GdCache(convertView);
            convertView.setTag(gdCache);
            AutoUtils.auto(convertView);
        } else {
            gdCache = (GdCache) convertView.getTag();
        }
        // The row shows the manager's entry for this id, not the list item. The selected flag
        // toggled below is therefore the same one that refresh counts.
        final DownloadEntry entry = mDownloadManager.getEntry(downloadlist.get(position).id);
        ImageView my_down_logo = gdCache.getMy_down_logo();
        // When no entry is found, the row is hidden, so a recycled row neither shows nor acts on
        // the download it was last bound to.
        convertView.setVisibility(entry != null ? View.VISIBLE : View.GONE);
        if (entry != null) {
            // Glide loads the entry's icon, showing R.mipmap.jzsb_b if loading fails.
            Glide.with(this.context).load(entry.iconUrl).error(R.mipmap.jzsb_b).into(my_down_logo);
            TextView my_down_name = gdCache.getMy_down_name();
            TextView my_down_zt = gdCache.getMy_down_zt();
            final CheckBox checkBox = gdCache.getMy_down_checkBox();
            ProgressBar my_down_progress = gdCache.getMy_down_progress();
            // The bar is fixed at full here instead of reading entry.progress.
            my_down_progress.setProgress(100);
            TextView down_size = gdCache.getDown_size();
            TextView alldown_size = gdCache.getAlldown_size();
            alldown_size.setText(sizeFormatter.formatSize(entry.totalLength));
            // down_size gets the current length plus a trailing slash, and alldown_size gets the
            // total length.
            down_size.setText(sizeFormatter.formatSize(entry.currentLength) + "/");
            my_down_name.setText(entry.name);
            // Concatenating with an empty string turns the status into its text form.
            my_down_zt.setText(entry.status + "");
            ImageButton btn_startORstop = gdCache.getBtn_startORstop();
            // The listener captures this bind's entry, so the name it passes belongs to the row as
            // last bound.
            btn_startORstop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLauncher.launch(MydownLoaderListviewWC_Adapter.this.context, entry.name);
                }
            });
            // Listeners are set again on every bind so a recycled row acts on its current entry.
            // num changes by ±1 per click and is corrected only by the next refresh.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.selected) {
                        entry.selected = false;
                        checkBox.setChecked(false);
                        num--;
                    } else {
                        entry.selected = true;
                        checkBox.setChecked(true);
                        num++;
                    }
                    mwcOnClickListener.setWCSelectedNum(num);
                }
            });
            // setChecked does not fire the OnClickListener, so syncing the box to the flag on bind
            // leaves num unchanged.
            checkBox.setChecked(entry.selected);
        }
        return convertView;
    }

    /**
     * Looks up each child view only on its getter's first call and keeps it, so findViewById runs
     * at most once per view per row once a view is found.
     */
    class GdCache {
        private View baseView;

        public GdCache(View baseView) {
            this.baseView = baseView;
        }

        private TextView my_down_name;
        private TextView my_down_zt;
        private ImageView my_down_logo;
        private CheckBox my_down_checkBox;
        private ProgressBar my_down_progress;
        private ImageButton btn_startORstop;
        private TextView down_size;
        private TextView alldown_size;

        public TextView getMy_down_name() {
            if (my_down_name == null) {
                my_down_name = (TextView) baseView.findViewById(R.id.my_down_name);
            }
            return my_down_name;
        }

        public ImageView getMy_down_logo() {
            if (my_down_logo == null) {
                my_down_logo = (ImageView) baseView.findViewById(R.id.my_down_logo);
            }
            return my_down_logo;
        }

        public CheckBox getMy_down_checkBox() {
            if (my_down_checkBox == null) {
                // This layout's checkbox id differs from the one used by the in-progress list.
                my_down_checkBox = (CheckBox) baseView.findViewById(R.id.my_down_checkBoxwc);
            }
            return my_down_checkBox;
        }

        public TextView getMy_down_zt() {
            if (my_down_zt == null) {
                my_down_zt = (TextView) baseView.findViewById(R.id.my_down_zt);
            }
            return my_down_zt;
        }

        public ProgressBar getMy_down_progress() {
            if (my_down_progress == null) {
                my_down_progress = (ProgressBar) baseView.findViewById(R.id.my_down_progress);
            }
            return my_down_progress;
        }

        public ImageButton getBtn_startORstop() {
            if (btn_startORstop == null) {
                btn_startORstop = (ImageButton) baseView.findViewById(R.id.btn_startORstop);
            }
            return btn_startORstop;
        }

        public TextView getDown_size() {
            if (down_size == null) {
                down_size = (TextView) baseView.findViewById(R.id.down_size);
            }
            return down_size;
        }

        public TextView getAlldown_size() {
            if (alldown_size == null) {
                alldown_size = (TextView) baseView.findViewById(R.id.alldown_size);
            }
            return alldown_size;
        }
    }

    /**
     * Implemented by the Activity passed to the constructor, and called after each refresh and
     * each checkbox click.
     */
    public interface OnWCClickListener {
        /**
         * 已下载选中个数改变
         *
         * @param num 改变后的个数
         */
        void setWCSelectedNum(int num);
    }
}
