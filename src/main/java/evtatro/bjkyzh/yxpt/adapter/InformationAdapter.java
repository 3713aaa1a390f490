/*
 * Renders InformationInfo news items as ListView rows with an image, a title and a description.
 * ArrayAdapter holds the list and getItem supplies each item. getView reuses each row's GdCache
 * tag, which looks up each child view on first access and then keeps it.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.entity.InformationInfo;

/**
 * 新闻资讯的adapter
 */
public class InformationAdapter extends ArrayAdapter<InformationInfo> {

    private ListView listView;
    Activity context;
    private static LayoutInflater inflater = null;
    public SharedPreferences sp;

    public InformationAdapter(Activity context, List<InformationInfo> list, ListView listView) {
        // Resource id 0 is passed because getView builds every row itself rather than relying on
        // ArrayAdapter's default inflation.
        super(context, 0, list);
        this.listView = listView;
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is the same Activity that the constructor handed to ArrayAdapter, read back through
        // getContext.
        final Activity context = (Activity) this.getContext();
        // The default preferences are fetched again on every getView call and stored in the public
        // sp field.
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        GdCache cache;
        if (convertView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // The row is inflated without a parent and gets its GdCache as a tag before any child
            // is looked up.
            convertView = inflater.inflate(R.layout.information_listitem, null);
            cache = new GdCache(convertView);
            convertView.setTag(cache);
        } else {
            cache = (GdCache) convertView.getTag();
        }

        // The local variable shares its name with the InformationInfo class, so within this method
        // the class's static members cannot be reached by the short name.
        final InformationInfo InformationInfo = this.getItem(position);

        // The URL is the fixed host prefix plus the item's image path; a null path appends the
        // text "null".
        final String imageUrl = "http://images.example"+InformationInfo.getImage();
        ImageView list_item_img = cache.getList_item_img();


        // asBitmap decodes the image as a still bitmap, and if loading fails the launcher icon is
        // shown instead.
        Glide.with(this.context).load(imageUrl).asBitmap().error(R.mipmap.ic_launcher).into(list_item_img);


        TextView list_item_title = cache.getList_item_title();
        TextView list_item_txt = cache.getList_item_txt();

        list_item_title.setText(InformationInfo.getTitle());
        list_item_txt.setText(InformationInfo.getDescription());


        return convertView;
    }

    /**
     * Per-row holder whose getters find each view on the first call and return the cached view
     * after that, so rows recycled through the tag avoid repeated findViewById calls.
     */
    class GdCache {
        private View baseView;
        private TextView txtcode;

        public GdCache(View baseView) {
            this.baseView = baseView;
        }

        private TextView list_item_title;
        private ImageView list_item_img;
        private TextView list_item_txt;

        public TextView getList_item_title() {

            if (list_item_title == null) {
                list_item_title = (TextView) baseView.findViewById(R.id.information_list_item_title);
            }
            return list_item_title;
        }

        public TextView getList_item_txt() {

            if (list_item_txt == null) {
                list_item_txt = (TextView) baseView.findViewById(R.id.information_list_item_txt);

            }
            return list_item_txt;
        }

        public ImageView getList_item_img() {
            if (list_item_img == null) {
                list_item_img = (ImageView) baseView
                        .findViewById(R.id.information_list_item_img);

            }
            return list_item_img;
        }
    }


}
