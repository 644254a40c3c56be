/*
 * Shows the activity_risk_agreement layout as a screen that registers itself with AppManager
 * during setup. It asks AppManager to kill it when the agree button or the return control is
 * clicked, and again in onDestroy.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.view.View;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

public class RiskAgreementActivity extends BaseVcActivity {
    public void onViewClicked(View view) {
        int id = view.getId();
        // Any other id is ignored. Agreeing and returning close the screen in the same way, and
        // nothing here records which one was chosen.
        if (id == R.id.btn_agree||id == R.id.rl_return) {
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void initParams() {
        DUtils.statusBarCompat(this, true, true);
        HideKeyUtil.init(this);

        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setHandler() {

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_risk_agreement;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }
}
