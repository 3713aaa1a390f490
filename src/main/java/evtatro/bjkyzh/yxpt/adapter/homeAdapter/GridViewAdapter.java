/*
 * Shows one feed row's pictures as a grid. Each cell's image is loaded from the string in the list
 * exactly as given, with no host prefix added.
 */
package evtatro.bjkyzh.yxpt.adapter.homeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import evtatro.bjkyzh.yxpt.R;

/**
 * Grid of the pictures of one feed row, one image per cell.
 */
public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> images;

    public GridViewAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The cast holds because this adapter only ever returns ImageViews, so any recycled view
        // it is handed is one of them.
        ImageView imageView = view == null ? new ImageView(context) : (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until the load ends, covering the recycled cell's old picture.
        Glide.with(context).load(images.get(position)).placeholder(R.mipmap.jzsb_s).into(imageView);
        return imageView;
    }
}
