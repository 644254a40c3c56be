/*
 * Connects MyBookOrderDetailActivity's annotated fields to views found under a source view, and
 * routes taps on the exit button and on the floating book group to onViewClicked. All lookups
 * happen in the constructor. unbind reverses them by nulling each field and removing the two click
 * listeners, and it may run only once per instance.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.widget.RoundImageView;

public class MyBookOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a second unbind call is detected.
     */
    private MyBookOrderDetailActivity target;

    /**
     * The two clickable views are kept here because unbind clears the activity's fields before it
     * detaches their listeners.
     */
    private View viewExit;
    private View viewFloatingBook;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, as onCreate does before ButterKnife.bind.
     */
    public MyBookOrderDetailActivity_ViewBinding(MyBookOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBookOrderDetailActivity_ViewBinding(final MyBookOrderDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or, for typed lookups,
        // if the view is not of the requested class, so a layout change that drops one of these
        // ids fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rl_exit, "field 'exit' and method 'onViewClicked'");
        target.exit = view;
        viewExit = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to doClick;
        // both clickable views share onViewClicked, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_book_order_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_book_order_top_bg, "field 'iv_book_order_top_bg'", ImageView.class);
        target.iv_order_status = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'iv_order_status'", ImageView.class);
        target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
        target.detail_wuliu_group = Utils.findRequiredView(source, R.id.detail_wuliu_group, "field 'detail_wuliu_group'");
        target.iv_book_logo = Utils.findRequiredViewAsType(source, R.id.iv_book_logo, "field 'iv_book_logo'", RoundImageView.class);
        target.tv_book_price_symbol = Utils.findRequiredViewAsType(source, R.id.tv_book_price_symbol, "field 'tv_book_price_symbol'", TextView.class);
        target.tv_book_price = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tv_book_price'", TextView.class);
        target.tv_book_time = Utils.findRequiredViewAsType(source, R.id.tv_book_time, "field 'tv_book_time'", TextView.class);
        target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
        target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_book_count = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'tv_book_count'", TextView.class);
        target.tv_fahuo_time = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_time, "field 'tv_fahuo_time'", TextView.class);
        target.tv_fahuo_kuaidi = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_kuaidi, "field 'tv_fahuo_kuaidi'", TextView.class);
        target.tv_fahuo_kuaidi_number = Utils.findRequiredViewAsType(source, R.id.tv_fahuo_kuaidi_number, "field 'tv_fahuo_kuaidi_number'", TextView.class);
        target.group_youhui = Utils.findRequiredView(source, R.id.group_youhui, "field 'group_youhui'");
        target.group_shouhuo_address = Utils.findRequiredView(source, R.id.group_shouhuo_address, "field 'group_shouhuo_address'");
        target.detail_group = Utils.findRequiredViewAsType(source, R.id.detail_group, "field 'detail_group'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.group_floating_book, "field 'group_floating_book' and method 'onViewClicked'");
        target.group_floating_book = view;
        viewFloatingBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_shouhuo_person = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_person, "field 'tv_shouhuo_person'", TextView.class);
        target.tv_shouhuo_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_phone_number, "field 'tv_shouhuo_phone_number'", TextView.class);
        target.tv_shouhuo_address = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_address, "field 'tv_shouhuo_address'", TextView.class);
        target.group_shouhuo_address_adjust = Utils.findRequiredViewAsType(source, R.id.group_shouhuo_address_adjust, "field 'group_shouhuo_address_adjust'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyBookOrderDetailActivity target = this.target;
        // A second call finds target already null and throws instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.exit = null;
        target.iv_book_order_top_bg = null;
        target.iv_order_status = null;
        target.tv_order_status = null;
        target.detail_wuliu_group = null;
        target.iv_book_logo = null;
        target.tv_book_price_symbol = null;
        target.tv_book_price = null;
        target.tv_book_time = null;
        target.tv_book_name = null;
        target.tv_yunfei = null;
        target.tv_total_money = null;
        target.tv_youhui = null;
        target.tv_pay_money = null;
        target.tv_order_number = null;
        target.tv_book_count = null;
        target.tv_fahuo_time = null;
        target.tv_fahuo_kuaidi = null;
        target.tv_fahuo_kuaidi_number = null;
        target.group_youhui = null;
        target.group_shouhuo_address = null;
        target.detail_group = null;
        target.group_floating_book = null;
        target.tv_shouhuo_person = null;
        target.tv_shouhuo_phone_number = null;
        target.tv_shouhuo_address = null;
        target.group_shouhuo_address_adjust = null;

        // Listeners are removed through the kept view references so the views no longer call back
        // into the activity.
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewFloatingBook.setOnClickListener(null);
        viewFloatingBook = null;
    }
}
