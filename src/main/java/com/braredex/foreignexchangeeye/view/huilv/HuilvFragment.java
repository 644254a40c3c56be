/*
 * Tab switching runs through showPage, which records the index, reuses children found by tag or
 * adds them on first use, shows one and hides the other, then recolours both labels. The view is
 * inflated once and kept across onCreateView calls. showIndex carries a choice made before the
 * view exists into onViewCreated. The event bus registration from the constructor is undone in
 * onDestroy.
 */
package com.braredex.foreignexchangeeye.view.huilv;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.view.firstpage.ComputeFragmentBuy;
import com.braredex.foreignexchangeeye.view.firstpage.ComputeFragmentRation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Currency tab: the interbank converter (ComputeFragmentRation, index 0) and the bank buy/sell
 * quotes (ComputeFragmentBuy, index 1). HuilvQuickActivity picks the page with ZiLiaoEvent 6552
 * ("0" or "1"), posted right after it constructs this fragment, so the fragment listens from its
 * construction on.
 */
public class HuilvFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView tv_huilv_ration;
    private TextView tv_huilv_buy;
    private ComputeFragmentRation computeFragmentRation;
    private ComputeFragmentBuy computeFragmentBuy;
    /**
     * Page to show when the view is created; set by clicks and by the event.
     */
    private int showIndex = 0;

    public HuilvFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once. Later calls detach the kept view from its old parent first, because
        // a view can have only one parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_huilv_tabs, container, false);
            tv_huilv_ration = (TextView) view.findViewById(R.id.tv_huilv_ration);
            tv_huilv_buy = (TextView) view.findViewById(R.id.tv_huilv_buy);
            tv_huilv_ration.setOnClickListener(this);
            tv_huilv_buy.setOnClickListener(this);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the page chosen before the view existed, or the last one shown.
        showPage(showIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_huilv_ration:
                showPage(0);
                break;
            case R.id.tv_huilv_buy:
                showPage(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent mZiLiaoEvent) {
        if (mZiLiaoEvent.m_nType == 6552) {
            // Any value other than "1", including null, picks page 0.
            showIndex = "1".equals(mZiLiaoEvent.date) ? 1 : 0;
            // Before the view exists, or when not added, only showIndex is stored; onViewCreated
            // applies it later.
            if (view != null && isAdded()) {
                showPage(showIndex);
            }
        }
    }

    private void showPage(int index) {
        showIndex = index;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // After a recreate, the child manager may already hold the children under these tags.
        // Looking them up first keeps a second copy from being added.
        if (computeFragmentRation == null) {
            computeFragmentRation = (ComputeFragmentRation) fm.findFragmentByTag("ration");
        }
        if (computeFragmentBuy == null) {
            computeFragmentBuy = (ComputeFragmentBuy) fm.findFragmentByTag("buy");
        }
        if (index == 0) {
            if (computeFragmentRation == null) {
                computeFragmentRation = new ComputeFragmentRation();
                transaction.add(R.id.fl_huilv_content, computeFragmentRation, "ration");
            } else {
                transaction.show(computeFragmentRation);
            }
            if (computeFragmentBuy != null) {
                transaction.hide(computeFragmentBuy);
            }
        } else {
            if (computeFragmentBuy == null) {
                computeFragmentBuy = new ComputeFragmentBuy();
                transaction.add(R.id.fl_huilv_content, computeFragmentBuy, "buy");
            } else {
                transaction.show(computeFragmentBuy);
            }
            if (computeFragmentRation != null) {
                transaction.hide(computeFragmentRation);
            }
        }
        // Allows the switch to commit even after the state has been saved, such as when an event
        // arrives while in the background.
        transaction.commitAllowingStateLoss();
        // The chosen tab's label gets one colour, and the other label gets a second colour.
        tv_huilv_ration.setTextColor(index == 0 ? Color.parseColor("#3e9ae8") : Color.parseColor("#666666"));
        tv_huilv_buy.setTextColor(index == 1 ? Color.parseColor("#3e9ae8") : Color.parseColor("#666666"));
    }

    @Override
    public void onDestroy() {
        // Unregisters here, in the callback paired with the constructor's register, so the bus
        // drops this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
