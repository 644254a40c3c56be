/*
 * Opens a screen that hosts one BazaarFragment in the fl_content container, built for the
 * signed-in user's id. onCreate registers the activity with AppManager, inflates the layout, binds
 * flContent and only then runs initView, and onDestroy removes the registration. Other screens
 * enter through newInstance.
 */
package com.braredex.foreignexchangeeye.view.bazaar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

public class BazaarActivity extends AppCompatActivity implements BazaarFragment.OnFragmentInteractionListener {
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and removed in onDestroy, so the AppManager entry spans
        // the activity's whole life.
        AppManager.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazaar);
        DUtils.statusBarCompat(this, true);
        // Binding needs the layout set two lines above, since it looks up fl_content among the
        // window's views and throws if the id is absent.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, BazaarActivity.class));
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    private void initView() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // getBDUserInfo must return non-null user info here, or getUserId throws a
        // NullPointerException; the second argument is the fixed string "abc".
        BazaarFragment fragment = BazaarFragment.newInstance(UserController.getBDUserInfo(BazaarActivity.this).getUserId(), "abc");
        transaction.add(fragment, "bazaar");
        transaction.replace(R.id.fl_content, fragment);
        // Commits even after the activity's state was saved, accepting that this fragment change
        // may be lost on restore instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
