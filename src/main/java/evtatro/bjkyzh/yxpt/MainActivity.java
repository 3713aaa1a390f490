/*
 * Hosts the four FragmentController tabs behind a RadioGroup and picks the starting tab from the
 * intent's "flag" extra. A vote result returned to this activity is passed to the
 * HomeFragment_Home instance, which findFeed locates among nested fragments. The controller is
 * destroyed both when the activity is created and when it is destroyed, so it is always rebuilt
 * for the current activity.
 */
package evtatro.bjkyzh.yxpt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import evtatro.bjkyzh.yxpt.base.BaseActivity;
import evtatro.bjkyzh.yxpt.bean.Flag;
import evtatro.bjkyzh.yxpt.fragment.FragmentController;
import evtatro.bjkyzh.yxpt.fragment.homeFragment.HomeFragment_Home;

/**
 * 主界面: hosts the four tabs of FragmentController (0 首页, 1 游戏, 2 资讯, 3 我的) and a bottom bar.
 * Login, register and logout come back here with the "flag" extra; the 我的 tab then shows the new account state.
 */
public class MainActivity extends BaseActivity {
    private FragmentController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A controller left by an earlier MainActivity holds that activity's FragmentManager.
        FragmentController.destroyController();
        // main_container is the view the controller places the tab fragments into.
        controller = FragmentController.getInstance(this, R.id.main_container);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tab);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Index order must match the controller's tab list; an unknown id shows nothing.
                if (checkedId == R.id.rb_home) controller.showFragment(0);
                else if (checkedId == R.id.rb_games) controller.showFragment(1);
                else if (checkedId == R.id.rb_zx) controller.showFragment(2);
                else if (checkedId == R.id.rb_me) controller.showFragment(3);
            }
        });
        String flag = getIntent().getStringExtra("flag");
        // For example, a login result opens 我的, while a launch with no flag opens 首页.
        boolean account = Flag.Flag_login.equals(flag) || Flag.Flag_regist.equals(flag) || Flag.Flag_logout.equals(flag);
        // The listener is registered first, so this check shows the starting fragment through it.
        tabs.check(account ? R.id.rb_me : R.id.rb_home);
    }

    /**
     * PL_Activity answers with code 2 and "BundlePage" {position, dz_type}: the news feed shows the vote.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, a null intent or a missing bundle are ignored.
        if (resultCode == 2 && data != null && data.getBundleExtra("BundlePage") != null) {
            Bundle page = data.getBundleExtra("BundlePage");
            // The feed may sit inside another fragment, so the search goes through child managers.
            // When none is found, the result is dropped.
            HomeFragment_Home feed = findFeed(getSupportFragmentManager());
            if (feed != null) feed.refresh(page.getInt("position"), page.getInt("dz_type"));
        }
    }

    private static HomeFragment_Home findFeed(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HomeFragment_Home) return (HomeFragment_Home) f;
            // Only an added fragment is searched for children, depth first.
            HomeFragment_Home inner = f.isAdded() ? findFeed(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller together with this activity's FragmentManager.
        FragmentController.destroyController();
    }
}
