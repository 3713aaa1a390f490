/*
 * Fills a category screen with seven fixed category tiles and a grid of further categories, all
 * from one CategoryLoader request. initView must run first, because the loader's callbacks write
 * names and images into the views it finds and attach click handlers to the tile containers. Each
 * of Fl_1 to Fl_7 fills one tile, and Fl_item builds the grid adapter. Every tile and grid cell
 * opens FL_item_Activity with the category id, name and a running index, unless the category's
 * game count is the text "0", in which case a toast says the category has no games yet.
 */
package evtatro.bjkyzh.yxpt.fragment.homeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.activity.FL_item_Activity;
import evtatro.bjkyzh.yxpt.adapter.Home_fct_fl_GridViewAdapter;
import evtatro.bjkyzh.yxpt.bean.FL_INFO_Top;
import evtatro.bjkyzh.yxpt.fragment.BaseFragment;
import evtatro.bjkyzh.yxpt.listener.FenLeiListener;
import app.network.CategoryLoader;
import evtatro.bjkyzh.yxpt.ui.MyGridView;
import evtatro.bjkyzh.yxpt.util.LogUtil;
import evtatro.bjkyzh.yxpt.util.ToastUtil;

public class HomeFragment_FL extends BaseFragment {
    View view;
    private ImageView homefenlei_img1;
    private ImageView homefenlei_img2;
    private ImageView homefenlei_img3;
    private ImageView homefenlei_img4;
    private ImageView homefenlei_img5;
    private ImageView homefenlei_img6;
    private ImageView homefenlei_img7;
    /**
     * Name labels for tiles 1 to 7, matched by number to the image views above and to the
     * containers item1 to item7.
     */
    private TextView homefenlei_name1,homefenlei_name2,homefenlei_name3,homefenlei_name4,homefenlei_name5,homefenlei_name6,homefenlei_name7;
    /**
     * Holds the categories that come after the seven fixed tiles.
     */
    private MyGridView gridView;
    private Home_fct_fl_GridViewAdapter gAdapter;
    private List<FL_INFO_Top> fl_item1=new ArrayList<>();
    /**
     * Tile containers; each one gets its click listener only when its Fl_n callback arrives, so
     * until then a tap on it does nothing.
     */
    private RelativeLayout item1,item2,item3,item4,item5,item6,item7;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are dropped.
        view = inflater.inflate(R.layout.home_frg_fl, null);
        initView();
        addData();
        return view;
    }

    /**
     * Resolves all 22 views by id; a field stays null if the layout lacks that id, and the
     * matching callback in addData would then fail.
     */
    void initView() {
        gridView = (MyGridView)view.findViewById(R.id.home_fenlei_gridview);
        homefenlei_img1 = (ImageView) view.findViewById(R.id.homefenlei_img1);
        homefenlei_img2 = (ImageView) view.findViewById(R.id.homefenlei_img2);
        homefenlei_img3 = (ImageView) view.findViewById(R.id.homefenlei_img3);
        homefenlei_img4 = (ImageView) view.findViewById(R.id.homefenlei_img4);
        homefenlei_img5 = (ImageView) view.findViewById(R.id.homefenlei_img5);
        homefenlei_img6 = (ImageView) view.findViewById(R.id.homefenlei_img6);
        homefenlei_img7 = (ImageView) view.findViewById(R.id.homefenlei_img7);

        homefenlei_name1 = (TextView) view.findViewById(R.id.homefenlei_name1);
        homefenlei_name2 = (TextView) view.findViewById(R.id.homefenlei_name2);
        homefenlei_name3 = (TextView) view.findViewById(R.id.homefenlei_name3);
        homefenlei_name4 = (TextView) view.findViewById(R.id.homefenlei_name4);
        homefenlei_name5 = (TextView) view.findViewById(R.id.homefenlei_name5);
        homefenlei_name6 = (TextView) view.findViewById(R.id.homefenlei_name6);
        homefenlei_name7 = (TextView) view.findViewById(R.id.homefenlei_name7);
        item1 = (RelativeLayout) view.findViewById(R.id.item_1);
        item2 = (RelativeLayout) view.findViewById(R.id.item_2);
        item3 = (RelativeLayout) view.findViewById(R.id.item_3);
        item4 = (RelativeLayout) view.findViewById(R.id.item_4);
        item5 = (RelativeLayout) view.findViewById(R.id.item_5);
        item6 = (RelativeLayout) view.findViewById(R.id.item_6);
        item7 = (RelativeLayout) view.findViewById(R.id.item_7);
    }


    /**
     * One request whose listener receives each fixed tile separately and the remaining categories
     * as a list; the order of those calls is up to CategoryLoader.
     */
    void addData() {
        CategoryLoader categoryLoader = new CategoryLoader();
        // The callbacks write straight into the fields from initView, so they rely on those views
        // still being the ones on screen when the response arrives.
        categoryLoader.load(HomeFragment_FL.this.getActivity(), new FenLeiListener() {
            // Fills tile 1 and makes it open its category with index 0.
            @Override
            public void Fl_1(final FL_INFO_Top fl1) {
                // The name is shown as returned; a null name leaves the label empty.
                homefenlei_name1.setText(fl1.getName());
                // Image address is a fixed host followed by the category's image path; this first
                // tile alone also shows jzsb_s while loading and on failure.
                Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl1.getImage()).placeholder(R.mipmap.jzsb_s).error(R.mipmap.jzsb_s).into(homefenlei_img1);
                // setOnClickListener replaces any earlier listener, so a repeated callback leaves
                // only the newest category bound to this tile.
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compared as text, so only exactly "0" counts as empty; any other count,
                        // even "00", opens the list.
                        if(!fl1.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl1.getId());
                            intent.putExtra("name",fl1.getName());
                            // Running index across tiles and grid: tile 1 sends 0, tile 7 sends 6,
                            // and grid cells continue from 7. The key is spelled postion, and a
                            // reader must use that exact spelling.
                            intent.putExtra("postion",0);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Same as Fl_1 for tile 2, except the image has no placeholder and falls back to
            // ic_launcher on error; it sends index 1.
            @Override
            public void Fl_2(final FL_INFO_Top fl2) {
                homefenlei_name2.setText(fl2.getName());
                Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl2.getImage()).error(R.mipmap.ic_launcher).into(homefenlei_img2);
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!fl2.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl2.getId());
                            intent.putExtra("name",fl2.getName());
                            intent.putExtra("postion",1);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Tile 3, sending index 2; otherwise identical to Fl_2.
            @Override
            public void Fl_3(final FL_INFO_Top fl3) {
                homefenlei_name3.setText(fl3.getName());
                 Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl3.getImage()).error(R.mipmap.ic_launcher).into(homefenlei_img3);
                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!fl3.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl3.getId());
                            intent.putExtra("name",fl3.getName());
                            intent.putExtra("postion",2);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Tile 4, sending index 3; otherwise identical to Fl_2.
            @Override
            public void Fl_4(final FL_INFO_Top fl4) {
                homefenlei_name4.setText(fl4.getName());
               Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl4.getImage()).error(R.mipmap.ic_launcher).into(homefenlei_img4);
                item4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!fl4.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl4.getId());
                            intent.putExtra("name",fl4.getName());
                            intent.putExtra("postion",3);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Tile 5, sending index 4; otherwise identical to Fl_2.
            @Override
            public void Fl_5(final FL_INFO_Top fl5) {
                homefenlei_name5.setText(fl5.getName());
                Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl5.getImage()).error(R.mipmap.ic_launcher).into(homefenlei_img5);
                item5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!fl5.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl5.getId());
                            intent.putExtra("name",fl5.getName());
                            intent.putExtra("postion",4);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Tile 6, sending index 5; otherwise identical to Fl_2.
            @Override
            public void Fl_6(final FL_INFO_Top fl6) {
                homefenlei_name6.setText(fl6.getName());
                Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl6.getImage()).error(R.mipmap.ic_launcher).into(homefenlei_img6);
                item6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!fl6.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl6.getId());
                            intent.putExtra("name",fl6.getName());
                            intent.putExtra("postion",5);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Tile 7, sending index 6, the last fixed slot before the grid indices start at 7.
            @Override
            public void Fl_7(final FL_INFO_Top fl7) {
                homefenlei_name7.setText(fl7.getName());
                Glide.with(HomeFragment_FL.this.getActivity()).load("http://img.example"+fl7.getImage()).error(R.mipmap.ic_launcher).into(homefenlei_img7);
                item7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!fl7.getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            intent.putExtra("id",fl7.getId());
                            intent.putExtra("name",fl7.getName());
                            intent.putExtra("postion",6);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }

            // Builds a fresh adapter over the given list on every call and rebinds the click
            // handler to that same list.
            @Override
            public void Fl_item(final List<FL_INFO_Top> fl_item) {
                gAdapter = new Home_fct_fl_GridViewAdapter(HomeFragment_FL.this.getActivity(), fl_item);
                gridView.setAdapter(gAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Logs the raw grid position, before the offset of 7 is added.
                        LogUtil.log("position", position+"");

                        // Reads from the list captured along with this adapter, so position
                        // indexes the same list the grid shows.
                        if(!fl_item.get(position).getGameNum().equals("0")) {
                            Intent intent=new Intent(getContext(), FL_item_Activity.class);
                            // The id and name extras come from the tapped grid entry, just as the
                            // tiles send theirs.
                            intent.putExtra("id",fl_item.get(position).getId());
                            intent.putExtra("name",fl_item.get(position).getName());
                            // Offset by the seven fixed tiles: grid cell 0 sends 7, and cell 4
                            // sends 11.
                            intent.putExtra("postion",position+7);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getActivity(),"该分类暂无游戏！");
                        }
                    }
                });
            }
        });


    }


}
