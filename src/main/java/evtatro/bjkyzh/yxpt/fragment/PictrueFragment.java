/*
 * Shows one image from a url in a scale_pic_item layout. The url reaches the fragment through its
 * String constructor, which also stores it in the arguments, so a fragment that the framework
 * recreates with the no-argument constructor recovers it in onCreateView. initView asks
 * AsyncBitmapLoader for the bitmap and shows it at once if one comes back, otherwise a
 * placeholder, and the load listener sets the image later.
 */
package evtatro.bjkyzh.yxpt.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.util.AsyncBitmapLoader;

@SuppressLint("ValidFragment")
public class PictrueFragment extends Fragment {

    AsyncBitmapLoader asyncBitmapLoader;
    String url;
    private int resId;
    static PictrueFragment context;

     public PictrueFragment(PictrueFragment views) {
         context = views;
     }

     // The framework makes the fragment again with this constructor; the url comes back from the arguments.
     public PictrueFragment() {
     }

     @SuppressLint("ValidFragment")
     public PictrueFragment(String url) {
         this.url = url;
         Bundle args = new Bundle();
         args.putString("url", url);
         setArguments(args);
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only falls back to the arguments when the field is unset, as after recreation.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        asyncBitmapLoader=new AsyncBitmapLoader();
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.scale_pic_item,null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ImageView img = (ImageView) view.findViewById(R.id.scale_pic_item);
        // The listener sets whatever bitmap the loader later delivers on the ImageView it passes
        // back.
        Bitmap bitmap = asyncBitmapLoader.load(img, url,new AsyncBitmapLoader.ImageLoadListener() {
            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        });
        // A null return shows the jzsb_s mipmap until the listener replaces it; a non-null bitmap
        // is shown at once.
        if(bitmap==null)
        {
            img.setImageResource(R.mipmap.jzsb_s);
        }
        else
            img.setImageBitmap(bitmap);
    }

    public static void close() {
    }
}
