/*
 * Shows a fixed empty-state page for game recharge records; nothing is loaded.
 */
package evtatro.bjkyzh.yxpt.fragment.frgmentModel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evtatro.bjkyzh.yxpt.R;

/**
 * 游戏充值记录, the second tab of the records screen. The app holds no address for game orders,
 * so the page says that there are none.
 */
public class Games_OrderFragment extends LazyFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the shared empty-view layout, replacing only its message.
        View view = inflater.inflate(R.layout.layout_emptyview, container, false);
        ((TextView) view.findViewById(R.id.tv_qsf)).setText("暂无游戏充值记录");
        return view;
    }

    /**
     * Empty because the page has nothing to fetch, even though LazyFragment still calls it each
     * time the tab becomes visible.
     */
    @Override
    protected void lazyLoad() {
    }
}
