/*
 * Fills the game detail tab from one GameDataLoader request made when the view is created. The
 * callback writes the facts and description into the text views. It then parses the screenshot
 * list and rebuilds the horizontal image row. Every thumbnail's click hands the same pictures list
 * to ShowBigPictrue, so that list must be refilled, never replaced.
 */
package evtatro.bjkyzh.yxpt.fragment.frgmentModel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.network.GameDataLoader;
import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.ShowBigPictrue;
import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg1_Info;
import evtatro.bjkyzh.yxpt.bean.GameData_XQ_frg2_Info;
import evtatro.bjkyzh.yxpt.listener.GameDataXqListener;
import evtatro.bjkyzh.yxpt.util.JsonUtil;

/**
 * 游戏详情 tab of the game detail screen (argument "id"): the game's facts, its description and a
 * row of screenshots; a screenshot opens ShowBigPictrue on the whole list at that picture.
 */
public class MainTab01 extends Fragment {
    private LinearLayout imagesLayout;
    private TextView infoText;
    private TextView contentText;
    /**
     * Created once and afterwards only cleared and refilled, so click listeners built earlier
     * still point at the current contents.
     */
    private ArrayList<String> pictures = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_01, container, false);
        imagesLayout = (LinearLayout) view.findViewById(R.id.tab01_imgs);
        infoText = (TextView) view.findViewById(R.id.tab01_info);
        contentText = (TextView) view.findViewById(R.id.tab01_content);
        // Requires arguments holding "id"; with no arguments, getArguments returns null and this
        // line throws.
        loadDetail(getArguments().getString("id"));
        return view;
    }

    private void loadDetail(String id) {
        new GameDataLoader().loadDetail(getActivity(), id, new GameDataXqListener() {
            @Override
            public void Success(GameData_XQ_frg1_Info games1, List<GameData_XQ_frg2_Info> gameInfos, String code_id) {
                // The reply can arrive after the user has left the screen. Once the fragment is
                // detached, getResources and the views cannot be used, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                // Size is shown with an M appended, so a size of "120" reads 大小：120M. A null field
                // prints as "null".
                infoText.setText("类型：" + games1.getType() + "\n版本：" + games1.getVersion()
                        + "\n大小：" + games1.getSize() + "M\n系统：" + games1.getSystem()
                        + "\n更新：" + games1.getTime());
                // A null description leaves the text view as the layout set it.
                if (games1.getContent() != null) {
                    contentText.setText(Html.fromHtml(games1.getContent()));
                }
                // "imgs" is the JSON text of the list of screenshot URLs.
                if (code_id != null) {
                    List<String> urls = JsonUtil.toList(code_id, new TypeToken<List<String>>() {
                    }.getType());
                    showPictures(urls);
                }
            }

            @Override
            public void Error(String msg) {

            }
        });
    }

    private void showPictures(List<String> urls) {
        pictures.clear();
        pictures.addAll(urls);
        // Old thumbnails are removed first, so a repeated load replaces the row instead of adding
        // to it.
        imagesLayout.removeAllViews();
        for (int i = 0; i < pictures.size(); i++) {
            // The click listener needs a final copy of the loop index to capture.
            final int position = i;
            ImageView imageView = new ImageView(getActivity());
            // Each thumbnail is a third of the screen height tall and three fifths of that wide.
            // On a 1920-pixel screen, that gives 640 by 384 pixels.
            int height = getResources().getDisplayMetrics().heightPixels / 3;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(height * 3 / 5, height);
            lp.rightMargin = 10;
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(this).load(pictures.get(i)).placeholder(R.mipmap.jzsb_s).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ShowBigPictrue.class);
                    // The extras are keyed "list" and "position", and ShowBigPictrue must read the
                    // same keys.
                    intent.putStringArrayListExtra("list", pictures);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            imagesLayout.addView(imageView);
        }
    }
}
