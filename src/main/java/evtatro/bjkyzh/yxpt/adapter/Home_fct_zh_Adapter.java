/*
 * BaseQuickAdapter over ShouyetjInfo items. Its constructor always passes R.layout.item to the
 * base class whatever layoutResId is given, and its convert leaves each row unbound.
 */
package evtatro.bjkyzh.yxpt.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.entity.ShouyetjInfo;

public class Home_fct_zh_Adapter extends BaseQuickAdapter<ShouyetjInfo, BaseViewHolder> {


    public Home_fct_zh_Adapter(@LayoutRes int layoutResId) {
        super(R.layout.item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShouyetjInfo item) {


    }
}
