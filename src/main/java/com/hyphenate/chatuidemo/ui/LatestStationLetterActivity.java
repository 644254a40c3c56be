/*
 * Hosts a single LatestStationLetterFragment in the fragment container. On a fresh start it adds a
 * new instance. After recreation it fetches the saved instance from the fragment manager and shows
 * it, so no duplicate is stacked. onSaveInstanceState writes the fragment back under its simple
 * class name, the same key onCreate reads. onResume and onPause register the screen with
 * DemoHelper's activity stack and Umeng analytics in matching pairs.
 */
package com.hyphenate.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.braredex.foreignexchangeeye.R;
import com.hyphenate.chatuidemo.DemoHelper;
import com.libs.view.optional.util.Logx;
import com.umeng.analytics.MobclickAgent;

/**
*
* 功能 : 最新站内信
*/
public class LatestStationLetterActivity extends BaseActivity {
	
	protected static final String TAG = LatestStationLetterActivity.class.getSimpleName();

	private LatestStationLetterFragment conversationListFragment;

	/**
	 * Holds the one fragment so onSaveInstanceState can loop over whatever is hosted.
	 */
	private Fragment[] fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_main_wrapper);
		initView();
		//init fragments
		if (savedInstanceState != null) {
			Logx.d(TAG+">>>>>>get fragments from saveInstanceState");
			// The key is the fragment's simple class name, matching what onSaveInstanceState
			// stores.
			conversationListFragment = (LatestStationLetterFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState, LatestStationLetterFragment.class.getSimpleName());
			fragments = new Fragment[] {conversationListFragment};
			
			// Only shown, not added, because the restored fragment is already attached to the
			// container.
			getSupportFragmentManager().beginTransaction().show(conversationListFragment).commit();
		} else {
			conversationListFragment = new LatestStationLetterFragment();
			fragments = new Fragment[] { conversationListFragment };
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, conversationListFragment).show(conversationListFragment)
					.commit();
		}
		
	}

	private void initView() {
		Logx.d(TAG+">>>>>>initView");
	}

	@Override
	public void back(View view) {
		super.back(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with popActivity in onPause, so the helper tracks this screen only while it is in
		// the foreground.
		DemoHelper.getInstance().pushActivity(this);
		// umeng
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DemoHelper.getInstance().popActivity(this);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		FragmentManager fm = getSupportFragmentManager();
		for(Fragment fragment : fragments){
			// putFragment requires the fragment to be attached to this manager, so fragments not
			// yet added are skipped.
			if(fragment.isAdded()){
				fm.putFragment(outState, fragment.getClass().getSimpleName(), fragment);
			}
		}
		// The fragment is stored before super saves state, so it is part of the same bundle.
		super.onSaveInstanceState(outState);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
