/*
 * Connects ZhidaWrapperActivity's rl_exit view to its onViewClicked method and removes that link
 * on unbind. The one-argument constructor searches the activity's decor view. The listener is a
 * DebouncingOnClickListener, so rapid repeated taps collapse into one call.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.foreignexchangeeye.R;

public class ZhidaWrapperActivity_ViewBinding implements Unbinder {
    private ZhidaWrapperActivity target;
    private View rlExitView;
    public ZhidaWrapperActivity_ViewBinding(ZhidaWrapperActivity target){
        this(target,target.getWindow().getDecorView());
    }
    public ZhidaWrapperActivity_ViewBinding(final ZhidaWrapperActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source,R.id.rl_exit,"method 'onViewClicked'");
        rlExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
    @Override
    public void unbind() {
        // A second unbind throws, because the first one clears target.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        rlExitView.setOnClickListener(null);
        rlExitView=null;
    }
}
