/*
 * Shows four swipeable list pages under a tab strip, with a back button that closes the host
 * activity and a toggle that switches which direction is coloured red. onCreateView inflates the
 * layout once and caches it. initView then binds the widgets, and initdata fills the tab titles,
 * attaches the pager adapter and the indicator, and calls makeFragmentList to build the page
 * fragments. The outer fragment and its inner adapter share the fragmentList array and the tabs
 * list. The adapter keeps every page added in the child fragment manager and commits its open
 * transaction in finishUpdate.
 */
package com.vallatec.fx_hang_qing_library.optional.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.optional.controller.ColorController;
import com.vallatec.fx_hang_qing_library.optional.stocklist.BaseFragment;
import com.vallatec.fx_hang_qing_library.optional.stocklist.BaseWaihuiTianyanListFragment;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.optional.widget.viewpager.IconPagerAdapter;
import com.vallatec.fx_hang_qing_library.optional.widget.viewpager.MyViewPager;
import com.vallatec.fx_hang_qing_library.optional.widget.viewpager.TabPageIndicator;

import java.util.ArrayList;

import protect.strings.StringDecoder;

public class BaseWaihuiListParentFragment extends BaseFragment implements View.OnClickListener {
	private final String CLASS = BaseWaihuiListParentFragment.class.getSimpleName()+ StringDecoder.decode("Vw");
	private static final String ARG_SELECT = StringDecoder.decode("JTImIjIkIygzNiM2KCMuJzI");
	private FragmentManager mFragmentManager;
    private MyViewPager mViewPager;
	private TabPageIndicator mPageIndicator;
    private MyViewPagerAdapter mAdapter;
    /**
     * Shared with the inner adapter: getItem, getCount and instantiateItem all index it. While it
     * is null, getCount returns 0, so the pager shows no pages until makeFragmentList fills it.
     */
    private BaseFragment[] fragmentList;
	/**
	 * Page that makeFragmentList moves the pager to, without animation, when the pager currently
	 * sits on a different page.
	 */
	private int mCurrentIndex = 0;
	private LinearLayout mFanhui;//返回
	private ImageView mSwitchColorImage;//切换颜色
	private LinearLayout mSwitchColor;
	private ArrayList<String> tabs = new ArrayList<String>();

	private LinearLayout mRootView;
	private ImageView iv_fanhui;
	private View line;
	private View view;
	private BaseWaihuiTianyanListFragment mBaseWaihuiTianyanListFragment;
	private BaseWaihuiTianyanListFragment mBaseWaihuiTianyanListFragment2;
	private BaseWaihuiTianyanListFragment mBaseWaihuiTianyanListFragment3;
	private BaseWaihuiTianyanListFragment mBaseWaihuiTianyanListFragment4;
	private BaseFragment mContent;
	/**
	 * Attaches the given bundle as arguments; onCreate reads an int under ARG_SELECT from it, with
	 * -1 as the default.
	 */
	public static BaseWaihuiListParentFragment newInstance(Bundle args) {
		BaseWaihuiListParentFragment fragment = new BaseWaihuiListParentFragment();
		fragment.setArguments(args);
	    return fragment;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logx.d(CLASS+StringDecoder.decode("VxgZNAUSFgMS"));
		mName = StringDecoder.decode("ktPhkcbwEQUWEBoSGQM");
 		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if( args != null ) {
			args.getInt(ARG_SELECT, -1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 		boolean creationB = view==null;
		Logx.d(CLASS+StringDecoder.decode("VxgZNAUSFgMSIR4SAFcRHgUEA0o")+creationB);
		if (view != null) {
			// reuse the cached view, detaching it from its old parent first
			ViewGroup parent = (ViewGroup) view.getParent();
			// A view that still has a parent cannot be added to a new container, so the cached
			// tree is detached before being returned again.
			if (parent != null) {
				parent.removeView(view);
			}
		} else {
			// Inflated with a null root. initView and initdata run only on this first creation, so
			// widgets, adapter and pages are set up once per fragment instance.
			view = inflater.inflate(R.layout.base_activity_list_stock_waihui, null);

			initView();
			initdata();
		}
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView hides the back button; it becomes visible only here, once the host activity
		// exists.
		mFanhui.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAttachFragment(Fragment childFragment) {
		Logx.d(CLASS+StringDecoder.decode("VxgZNgMDFhQfMQUWEBoSGQM"));
		super.onAttachFragment(childFragment);
	}

	@Override
	public void onAttach(Context context) {

		Logx.d(CLASS+StringDecoder.decode("VxgZNgMDFhQf"));
		super.onAttach(context);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(getActivity()==null||getActivity().isFinishing()){
			return;
		}
		Logx.d(CLASS+StringDecoder.decode("VxgZPx4TExIZNB8WGRASE1cfHhMTEhlK")+hidden);
		if(!hidden){
			boolean isVisible = isVisible();
		}
	}

	@Override
	public void onResume() {
		Logx.d(CLASS+StringDecoder.decode("VxgZJRIEAhoS"));
		// Runs before the base resume, so the background and toggle icon match the stored colour
		// flag each time the fragment resumes.
		initModeOfDayOrNight();
		super.onResume();
	}

	@Override
	public void onPause() {
		Logx.d(CLASS+StringDecoder.decode("VxgZJxYCBBI"));
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		Logx.d(CLASS+StringDecoder.decode("VxgZMxIEAwUYDiEeEgA"));
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Logx.d(CLASS+StringDecoder.decode("VxgZMxIEAwUYDg"));
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		Logx.d(CLASS+StringDecoder.decode("VxgZMxIDFhQf"));
		super.onDetach();
	}

	@Override
	public void onClick(View v) {
        int id = v.getId();
        if( id == R.id.menu_fanhui ){//返回
            if( getActivity() != null )
                getActivity().finish();
        }else if( id == R.id.menu_switch_color ){//切换颜色
            // Flips the stored flag and shows the matching icon: false becomes true with the
            // red-green image, and true becomes false with the green-red image.
            if(!ColorController.isUpRed(FXMyApplication.getInstance())){
                ColorController.setUpRed(FXMyApplication.getInstance(), true);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
            }else{
                ColorController.setUpRed(FXMyApplication.getInstance(), false);
                mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
            }
            // Only the page now on screen rebuilds its adapter. The cast relies on
            // makeFragmentList filling indices 0 to 3 with BaseWaihuiTianyanListFragment
            // instances.
            if(mViewPager!=null && mAdapter!=null && fragmentList!=null){
                int index = mViewPager.getCurrentItem();
                if(index>=0 && index<fragmentList.length){
                    ((BaseWaihuiTianyanListFragment) fragmentList[index]).initAdapter();
                }
            }
        }
 	}

	private void initView() {
    	// Child manager, so the page fragments live inside this fragment rather than in the
    	// activity.
    	mFragmentManager = getChildFragmentManager();
        mViewPager = (MyViewPager)view.findViewById(R.id.view_pager);
 		mPageIndicator = (TabPageIndicator)view.findViewById(R.id.view_pager_tab);
 		// Four tabs are shown at once, matching the four titles that initdata adds.
 		mPageIndicator.setTabDisplayNumber(4);
        mFanhui = (LinearLayout)view.findViewById(R.id.menu_fanhui);
        mFanhui.setOnClickListener(this);
        mFanhui.setVisibility(View.INVISIBLE);
        mSwitchColorImage = (ImageView)view.findViewById(R.id.menu_switch_color_image);
        mSwitchColorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mSwitchColor = (LinearLayout) view.findViewById(R.id.menu_switch_color);
        mSwitchColor.setOnClickListener(this);
        // The icon starts from the stored flag: green-red when up is not red, red-green otherwise.
        if(!ColorController.isUpRed(FXMyApplication.getInstance())){
            mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
        }else{
            mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
        }
        mRootView = (LinearLayout) view.findViewById(R.id.root_view);
        iv_fanhui = (ImageView) view.findViewById(R.id.iv_fanhui);
        line = (View) view.findViewById(R.id.line);
		View root_view = view.findViewById(R.id.status_bar_area);
		root_view.setVisibility(View.VISIBLE);
	}

    private void initdata() {
    	// Cleared first so the list holds exactly four titles; makeFragmentList sizes the fragment
    	// array from this list.
    	tabs.clear();
        tabs.add(getString(R.string._004001));
        tabs.add(getString(R.string._004002));
        tabs.add(getString(R.string._53b13e07568ca635));
        tabs.add(getString(R.string._004004));
        // The adapter is attached while fragmentList is still null, so the pager first sees zero
        // pages. makeFragmentList later calls notifyDataSetChanged so the four pages appear.
        mAdapter = new MyViewPagerAdapter(mFragmentManager);
 	    mViewPager.setAdapter(mAdapter);
 	    // With only four pages, a limit of 4 keeps every page alive next to the current one.
 	    mViewPager.setOffscreenPageLimit(4);
	    mPageIndicator.setViewPagerScrollSmooth(true);
	    mPageIndicator.setViewPager(mViewPager);
	    mPageIndicator.setNoWindowDestroy();
		mPageIndicator.setChangeSelectedTextSize(true);

        // Built only once. Exceptions are printed and caught, so view creation still returns the
        // inflated layout.
        if(fragmentList == null){
			try{
    			makeFragmentList();
    		}catch(Exception e){
    			e.printStackTrace();
    		}
        }
        
    }

	/**
	 * Uses views bound in initView, so it may run only after onCreateView. It sets a fixed white
	 * background and line, the back arrow and the toggle icon for the current flag, then refreshes
	 * the first list's adapter if that field is set.
	 */
	public void initModeOfDayOrNight() {
        mRootView.setBackgroundColor(Color.WHITE);
        line.setBackgroundColor(Color.WHITE);
		iv_fanhui.setImageResource(R.drawable.tousu_fanhui);
		if(!ColorController.isUpRed(FXMyApplication.getInstance())){
			mSwitchColorImage.setImageResource(R.drawable.base_switch_green_red);
		}else{
			mSwitchColorImage.setImageResource(R.drawable.base_switch_red_green);
		}
		if(mBaseWaihuiTianyanListFragment!=null){
			mBaseWaihuiTianyanListFragment.initAdapter();
		}
	}

	private void setSelect(TextView tv){
		tv.setSelected(true);
	}
	

  	/**
  	 * Returns without work when the child manager is destroyed, the activity is finishing or there
  	 * are no tab titles; otherwise it builds one list fragment per title and wires page selection.
  	 */
  	private void makeFragmentList() {
  		if( (mFragmentManager != null && mFragmentManager.isDestroyed())
  			|| getActivity().isFinishing() ) {
  			return;
  		}
  		if( this.tabs == null || this.tabs.size() == 0 )
  			return;

		// On a rebuild, the previous fragments are first removed from the child manager so their
		// tags can be added again. On the first run fragmentList is null and this step is skipped.
		if (fragmentList != null && mFragmentManager != null && mAdapter != null) {
			mAdapter.cleanFragments();
		}

  		fragmentList = new BaseFragment[this.tabs.size()];
  		for( int i = 0 ; i < fragmentList.length; i++ ){
  			if( fragmentList[i] != null )
  				continue;

  			// Index 0 gets an empty bundle, and indices 1 to 3 get their own index under
  			// ARG_SELECT; for example, page 2 receives ARG_SELECT = 2.
  			if( i == 0 ){
				Bundle bundle = new Bundle();
  				fragmentList[i] = BaseWaihuiTianyanListFragment.newInstance(bundle);
  			}else if( i == 1){
  				Bundle bundle = new Bundle();
  				bundle.putInt(ARG_SELECT, 1);
  				fragmentList[i] = BaseWaihuiTianyanListFragment.newInstance(bundle);
  			}else if( i == 2){
  				Bundle bundle = new Bundle();
  				bundle.putInt(ARG_SELECT, 2);
  				fragmentList[i] = BaseWaihuiTianyanListFragment.newInstance(bundle);
  			}else if( i == 3){
  				Bundle bundle = new Bundle();
  				bundle.putInt(ARG_SELECT, 3);
  				fragmentList[i] = BaseWaihuiTianyanListFragment.newInstance(bundle);
  			}
  		}
		if (mAdapter != null) {
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					;
				}

				@Override
				public void onPageSelected(int position) {
					int count = tabs != null? tabs.size(): 0;
					if (fragmentList != null && fragmentList[position] != null) {
						fragmentList[position].refresh();
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					;
				}
			});
		}
		// Pager and indicator are told about the new page count; because getItemPosition returns
		// POSITION_NONE, the pager rebuilds its items.
		if(mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
		mViewPager.requestLayout();
		mViewPager.postInvalidate();
		if(mPageIndicator!=null){
    		mPageIndicator.notifyDataSetChanged();
    	}
		// Jumps without animation only when mCurrentIndex is a valid index and differs from the
		// page now shown.
		if( mCurrentIndex != mViewPager.getCurrentItem() ){
			if( fragmentList != null && mCurrentIndex >= 0 && mCurrentIndex < fragmentList.length ) {
				mViewPager.setCurrentItem(mCurrentIndex, false);
			}
		}
	}

	/**
	 * Replaces the stock fragment bookkeeping: pages stay added in the manager because destroyItem
	 * removes nothing, and instantiateItem reuses a fragment already registered under its tag.
	 */
	private class MyViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
		private FragmentTransaction mCurTransaction = null;
		private FragmentManager mFragmentManager;
        
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
          	return fragmentList[position];
        }

        private Fragment mCurrentPrimaryItem = null;
        
     	@Override
    	public Object instantiateItem(ViewGroup container, int position) {
    		if (mCurTransaction == null) {
    			mCurTransaction = mFragmentManager.beginTransaction();
    		}
    		
    		final long itemId = getItemId(position);

    		// Do we already have this fragment?
    		String name = makeFragmentName(container.getId(), itemId);
    		Fragment fragment = mFragmentManager.findFragmentByTag(name);
    		if (fragment == null) {
    			fragment = getItem(position);
    			mCurTransaction.add(container.getId(), fragment,
    					makeFragmentName(container.getId(), itemId));
    		} else if (fragment instanceof BaseFragment) {
    			fragmentList[position] = (BaseFragment) fragment;
    		}
    		// Pages other than the primary one start with menu and user-visible hint off;
    		// setPrimaryItem switches them on for the selected page.
    		if (fragment != mCurrentPrimaryItem) {
    			fragment.setMenuVisibility(false);
    			fragment.setUserVisibleHint(false);
    		}
    		return fragment;
    	}
   
    	@Override
    	public void destroyItem(ViewGroup container, int position, Object object) {
    		// fragments are kept attached; only a transaction is opened
    		if (mCurTransaction == null) {
    			mCurTransaction = mFragmentManager.beginTransaction();
    		}
    	}
    	
    	@Override
    	public void setPrimaryItem(ViewGroup container, int position, Object object) {
    		Fragment fragment = (Fragment)object;
    		if (fragment != mCurrentPrimaryItem) {
    			if (mCurrentPrimaryItem != null) {
    				mCurrentPrimaryItem.setMenuVisibility(false);
    				mCurrentPrimaryItem.setUserVisibleHint(false);
    			}
    			if (fragment != null) {
    				fragment.setMenuVisibility(true);
    				fragment.setUserVisibleHint(true);
    			}
    			mCurrentPrimaryItem = fragment;
    		}
    	}
    
    	@Override
    	public void finishUpdate(ViewGroup container) {
    		// Committing with state loss allowed avoids an exception when state is already saved.
    		// The pending transaction is then executed at once, so added pages exist before the
    		// pager uses them.
    		if (mCurTransaction != null) {
    			mCurTransaction.commitAllowingStateLoss();
    			mCurTransaction = null;
    			mFragmentManager.executePendingTransactions();
    		}
    	}

    	@Override
    	public boolean isViewFromObject(View view, Object object) {
    		// A page matches when its fragment's root view is the given view.
    		return ((Fragment)object).getView() == view;
    	}

    	private String makeFragmentName(int viewId, long id) {
    		// Tag is a fixed prefix, the container id, a separator and the item id, so each
    		// container and position pair gets one tag.
    		return StringDecoder.decode("FhkTBRgeE00EAB4DFB8SBU0") + viewId + StringDecoder.decode("TQ") + id;
    	}

    	@Override
    	public int getCount() {
            if( fragmentList == null )
                return 0;
			return fragmentList.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
          	if(tabs == null || tabs.size()==0 || position < 0 || position >= tabs.size()){
        		return "";
        	}
            return tabs.get(position);
        }

        @Override
        public int getIconResId(int index) {
        	if( fragmentList == null || index >= fragmentList.length)
        		return 0;
			return 0;
        }

 		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		/**
		 * Removes every non-null fragment in the array in one transaction and executes it at once,
		 * so the old fragments leave the manager before the array is replaced.
		 */
		public void cleanFragments() {
            if( fragmentList != null && mFragmentManager != null ) {
                FragmentTransaction trans = mFragmentManager.beginTransaction();

                for( int i = 0; i < fragmentList.length; i++ ){
                    if( fragmentList[i] == null )
                        continue;
                    trans.remove(fragmentList[i]);
                }
                trans.commitAllowingStateLoss();
                mFragmentManager.executePendingTransactions();
            }
		}
    }

    
}
