/*
 * Adapts the in-progress downloads list for a ListView. Each row looks up the download manager's
 * entry for the item's id and shows its icon, name, status, sizes and progress. The start/stop
 * button's label and icon reflect whether the status is 下载中, and a click starts, pauses or resumes
 * the download based on the status at that moment. Checkbox clicks flip the entry's selected flag
 * and move num by one, refresh recounts num from the manager, and each value goes to the Activity
 * through the nested OnClickListener.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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
import evtatro.bjkyzh.yxpt.util.SizeFormatter;

@SuppressWarnings("all")
public class MydownLoaderListview_Adapter extends ArrayAdapter<DownloadEntry> {
    private static LayoutInflater inflater = null;
    Activity context;
    public SharedPreferences sp;
    private List<DownloadEntry> downloadlist;
    private DownloadManagerDown mDownloadManager;
    SizeFormatter sizeFormatter = new SizeFormatter();
    private ListView listview;
    OnClickListener mOnClickListener;
    private static HashMap<Integer, Boolean> isSelected;

    public MydownLoaderListview_Adapter(Activity context, List<DownloadEntry> data, ListView listView) {
        // getView is overridden, so resource 0 is never inflated. The list object is shared with
        // the outer adapter's downlistnow.
        super(context, 0, data);
        this.listview = listView;
        this.context = context;
        this.downloadlist = data;
        mDownloadManager = new DownloadManagerDown(context);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws ClassCastException unless the Activity implements this class's nested
        // OnClickListener, which is not View.OnClickListener.
        mOnClickListener = (OnClickListener) context;
    }

    public void refresh(List<DownloadEntry> data) {
        // Unlike the finished-list adapter, this one reports the count before calling
        // notifyDataSetChanged.
        num = 0;
        for (int i = 0; i < data.size(); i++) {
            // The null check short-circuits, so the second getEntry call runs only when the first
            // found an entry. Example: four items, one unknown id and two selected entries give
            // num 2.
            if (mDownloadManager.getEntry(data.get(i).id)!=null&&mDownloadManager.getEntry(data.get(i).id).selected) {
                num++;
            }
        }
        mOnClickListener.setSelectedNum(num);
        notifyDataSetChanged();
    }

    /**
     * Selected count reported to the Activity. refresh sets it, and each checkbox click adjusts it
     * by ±1.
     */
    private int num = 0;
    public static boolean flage = false;

    /**
     * Shares its simple name with View.OnClickListener, which is why getView writes that one in
     * full. This one only carries the selected count.
     */
    public interface OnClickListener {
        /**
         * 未下载选中个数改变
         *
         * @param num 改变后的个数
         */
        void setSelectedNum(int num);
    }

    int pos;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Activity context = (Activity) getContext();
        pos = position;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        GdCache gdCache;
        // New rows inflate once and keep their GdCache in the tag, and recycled rows reuse it.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.mydownloader_item, null);
            gdCache = new GdCache(convertView);
            convertView.setTag(gdCache);
            AutoUtils.auto(convertView);
        } else {
            gdCache = (GdCache) convertView.getTag();
        }
        // The fields shown below come from the manager's entry, so the status and progress are the
        // manager's, not the list item's.
        final DownloadEntry entry = mDownloadManager.getEntry(downloadlist.get(position).id);
        ImageView my_down_logo = gdCache.getMy_down_logo();
        // A null entry hides the row, so a recycled row neither shows nor acts on the download it
        // was last bound to.
        convertView.setVisibility(entry != null ? View.VISIBLE : View.GONE);
        if (entry != null) {
            // Glide falls back to R.mipmap.jzsb_b when the icon fails to load.
            Glide.with(this.context).load(entry.iconUrl).error(R.mipmap.jzsb_b).into(my_down_logo);
            final CheckBox checkBox = gdCache.getMy_down_checkBox();
            // num changes by ±1 per click and is reset only by refresh. The CheckBox toggles itself
            // before onClick, and setChecked forces it to match the entry's flag.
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
                    mOnClickListener.setSelectedNum(num);
                }
            });
            TextView my_down_name = gdCache.getMy_down_name();
            TextView my_down_zt = gdCache.getMy_down_zt();
            ProgressBar my_down_progress = gdCache.getMy_down_progress();
            TextView down_size = gdCache.getDown_size();
            TextView alldown_size = gdCache.getAlldown_size();
            TextView down_btntxt = gdCache.getDown_btntxt();
            ImageButton btn_startORstop = gdCache.getBtn_startORstop();
            my_down_name.setText(entry.name);
            alldown_size.setText(sizeFormatter.formatSize(entry.totalLength));
            down_size.setText(sizeFormatter.formatSize(entry.currentLength) + "/");
            my_down_zt.setText(entry.status + "");
            // Unlike the finished list, the bar follows entry.progress.
            my_down_progress.setProgress(entry.progress);
            // Only 下载中 shows "暂停" with the pause icon. Every other status, 等待 included, shows "继续"
            // with the start icon.
            if (entry.status == DownloadEntry.DownloadStatus.下载中) {
                down_btntxt.setText("暂停");
                btn_startORstop.setImageResource(R.mipmap.icon_pause);
            } else {
                down_btntxt.setText("继续");
                btn_startORstop.setImageResource(R.mipmap.icon_start);
            }
            // The branch is chosen from entry.status at click time: 下载, 关闭 or 中断 start the
            // download, 下载中 or 等待 pause it, 暂停 resumes it, and any other status does nothing.
            btn_startORstop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entry.status == DownloadEntry.DownloadStatus.下载 || entry.status == DownloadEntry.DownloadStatus.关闭 || entry.status == DownloadEntry.DownloadStatus.中断) {
                        mDownloadManager.startDownload(entry);
                    } else if (entry.status == DownloadEntry.DownloadStatus.下载中 || entry.status == DownloadEntry.DownloadStatus.等待) {
                        mDownloadManager.pauseDownload(entry);
                    } else if (entry.status == DownloadEntry.DownloadStatus.暂停) {
                        mDownloadManager.resumeDownload(entry);
                    }
                }
            });
            // setChecked does not call the OnClickListener, so binding syncs the box without
            // changing num.
            checkBox.setChecked(entry.selected);
        }
        return convertView;
    }

    /**
     * Uses the same lazy per-row view lookup as the finished list's cache, plus the button's label
     * view. Each getter calls findViewById only until it gets a non-null result.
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
        private TextView down_btntxt;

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
                // Uses my_down_checkBox, where the finished list's layout uses my_down_checkBoxwc.
                my_down_checkBox = (CheckBox) baseView.findViewById(R.id.my_down_checkBox);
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

        public TextView getDown_btntxt() {
            if (down_btntxt == null) {
                down_btntxt = (TextView) baseView.findViewById(R.id.down_btntxt);
            }
            return down_btntxt;
        }
    }
}
