/*
 * Full-screen image viewer: the caller passes a list of image strings under "list" and a start
 * index under "position" (default 0). A ViewPager pages through them, and a state-saving pager
 * adapter builds one PictrueFragment per string. A static field holds the most recently created
 * viewer until that viewer is destroyed.
 */
package evtatro.bjkyzh.yxpt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Window;

import java.util.ArrayList;

import evtatro.bjkyzh.yxpt.R;
import evtatro.bjkyzh.yxpt.fragment.PictrueFragment;
import evtatro.bjkyzh.yxpt.util.HackyViewPager;

public class ShowBigPictrue extends FragmentActivity {
	private HackyViewPager viewPager;
	ArrayList<String> pictures=new ArrayList<String>();
	private int position=0;
	
	public static ShowBigPictrue instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_big_pictrue_a);
		instance = this;
		Intent intent = getIntent();
		pictures=getIntent().getStringArrayListExtra("list");
		position = intent.getIntExtra("position", 0);
		initViewPager();

	}
	//初始化ViewPager
	private void initViewPager() {
		viewPager = (HackyViewPager) findViewById(R.id.viewPager_show_bigPic);
		PictureAdapter pictureAdapter = new PictureAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pictureAdapter);
		viewPager.setCurrentItem(position);

	}
	
	
	private class PictureAdapter extends FragmentStatePagerAdapter {
		public PictureAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			// Pages are built on demand; the state adapter can drop off-screen fragments and
			// rebuild them here from the same list entry.
			return new PictrueFragment(pictures.get(position));
		}
		@Override
		public int getCount() {
			return pictures.size();
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this viewer, so a newer viewer
		// opened afterwards keeps its entry.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
