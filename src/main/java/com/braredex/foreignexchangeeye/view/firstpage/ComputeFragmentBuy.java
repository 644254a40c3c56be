/*
 * Lets the user pick a foreign currency and type an amount, then converts the amount with a
 * selling figure fetched from the network and divided by 100. onCreateView builds the view once
 * and runs initView before initData. initData requests the currency list (message what 1) and a
 * quote for the code shown in tv_type_symplify (what 2). Tapping the currency row opens
 * GouhuiActivity with the stored list, and onActivityResult applies the choice and requests a new
 * quote, as the compute button does. handler parses every reply, fills huilv_list and writes the
 * converted amount, while ed_value input is limited by the shared
 * ComputeFragmentRation.judgeNumber.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.collect.GouHuilvEntity;
import com.braredex.foreignexchangeeye.entity.collect.GouhuiEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ComputeFragmentBuy extends Fragment implements View.OnClickListener{

    /**
     * Inflated once and kept across onCreateView calls, so the widgets and listeners bound in
     * initView stay tied to the same tree when the fragment's view is recreated.
     */
    private View view;
    private TextView tv_type_symplify;
    private TextView tv_value_unit;
    private TextView tv_value_type;
    private TextView tv;


    private ImageView img_current_list;
    private RelativeLayout rl_current_money;


    private EditText ed_value;
    private TextView tv_rate;
    private TextView tv_change_value;
    private Button btn_compute;
    /**
     * Currency list parsed from the what-1 reply; null until that reply parses, and the picker
     * click returns early while it is null.
     */
    private GouHuilvEntity huilv_list;
    /**
     * Currency last returned by GouhuiActivity, set in onActivityResult.
     */
    private GouHuilvEntity.ContentBean.ResultBean resultBean;
    private ImageView im_state_icon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its previous
        // container before being returned; adding it while still attached would throw.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_compute_buy, null);

            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // initView must run first because initData reads tv_type_symplify for the initial
            // quote request.
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }


    private void initView() {
        tv = (TextView) view.findViewById(R.id.tv);

        tv_value_type = (TextView) view.findViewById(R.id.tv_value_type);
        tv_type_symplify = (TextView) view.findViewById(R.id.tv_type_symplify);
        tv_value_unit = (TextView) view.findViewById(R.id.tv_value_unit);

        tv_rate = (TextView) view.findViewById(R.id.tv_rate);
        tv_change_value = (TextView) view.findViewById(R.id.tv_change_value);

        im_state_icon = (ImageView) view.findViewById(R.id.im_state_icon);
        img_current_list = (ImageView) view.findViewById(R.id.img_current_list);

        //输入框
        ed_value = (EditText) view.findViewById(R.id.ed_value);
        // Puts the cursor after any preset text so typing appends to it.
        ed_value.setSelection(ed_value.getText().length());
        ed_value.addTextChangedListener(Sousuo_Watcher);

        btn_compute = (Button) view.findViewById(R.id.btn_compute);

        rl_current_money = (RelativeLayout) view.findViewById(R.id.rl_current_money);

        img_current_list.setOnClickListener(this);
        rl_current_money.setOnClickListener(this);

        btn_compute.setOnClickListener(this);
    }


    private void initData() {
        // The currency list is requested only here, so without a connection huilv_list stays null
        // and the currency row does nothing for this cached view.
        if (NetworkUtil.isNetworkConnected(getActivity())) {//有网

            UserController.GetPaiJiaList(handler, 1);//获取加点的列表
            //获取标记汇率！！
            UserController.GetCNYExchangeList(tv_type_symplify.getText().toString(), handler, 2);


        } else {//没网
           ToastUtil.showToast(getActivity(),"网络异常，请稍候再试");

        }

    }


    @Override
    public void onClick(View v) {

        // One connectivity check guards every click, so the branches below run only with a
        // connection.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }

        switch (v.getId()) {

            case R.id.rl_current_money://选择
                try {
                    // The picker opens only after the list reply has parsed and carries a result;
                    // any exception in this branch is swallowed and nothing opens.
                    if (huilv_list == null) {
                        return;
                    }
                    if (huilv_list.getContent().getResult() == null) {
                        return;
                    }

                    Intent intent = new Intent();
                    // The result list travels as a Serializable extra; request code 3 is the one
                    // matched in onActivityResult.
                    intent.putExtra("list", (Serializable) huilv_list.getContent().getResult());
                    intent.setClass(getActivity(), GouhuiActivity.class);
                    startActivityForResult(intent,3);
                } catch (Exception ex) {

                }
                break;

            case R.id.btn_compute://获取实时汇率
                // The dialog is closed by handler on a succeeded or failed quote reply, or on the
                // -1 and -2 network codes.
                MyDialogLoading.showProgressDialog(getActivity(), "获取实时汇率...",0);
                UserController.GetCNYExchangeList(tv_type_symplify.getText().toString(), handler, 2);
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the current currency and quote untouched.
        if (data != null) {
            switch (requestCode) {
                case 3:
                    // Both labels get the Chinese name; tv_type_symplify gets the currency code,
                    // which the quote request below reads back.
                    resultBean = (GouHuilvEntity.ContentBean.ResultBean) data.getSerializableExtra("MoneyEntity");
                    tv_value_type.setText(resultBean.getChineseName());
                    tv_value_unit.setText(resultBean.getChineseName());
                    tv_type_symplify.setText(resultBean.getCurrencyCode());
                    // Glide is given the application context, so the flag load is tied to the
                    // application's lifecycle rather than this fragment's.
                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .load(resultBean.getFlag())
                            .into(im_state_icon);

                    //获取实时汇率
                    UserController.GetCNYExchangeList(tv_type_symplify.getText().toString(), handler, 2);

                    break;
            }
        }
    }


    /**
     * 固定 输入框 输入格式
     */
    private TextWatcher Sousuo_Watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the hint view tv only while the field is empty.
            if (TextUtils.isEmpty(String.valueOf(s))) {//输入为空时显示提示
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
            String value = String.valueOf(s).toString().trim();
            // String.matches needs the whole string to match, so the field is cleared only when
            // the trimmed text is exactly "0"; "05" or "0.5" are kept, and the clearing setText
            // re-enters this watcher with empty text, which shows the hint.
            boolean v = value.matches("^0");
            if (v) {
                //当第一位是0时
                ed_value.setText("");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Applies the same limits as the ratio screen: at most 9 digits before the point and 2
            // after it.
            ComputeFragmentRation.judgeNumber(s,ed_value);
        }
    };


    // 获取到的数据处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is the request id given to UserController (1 currency list, 2 quote, -1 and
            // -2 network failures); only arg1 == 200 is treated as a usable reply, with the body
            // in msg.obj.
            switch (msg.what) {

                case 1://标记列表获取
                    if (msg.arg1 == 200) {
                        String strResult = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            // A parse failure is swallowed and leaves the previous list in place.
                            huilv_list = gson.fromJson(strResult, GouHuilvEntity.class);
                        } catch (Exception e) {

                        }
                    }

                    break;
                case 2://标记汇率成功
                    if (msg.arg1 == 200) {
                        String strResult = msg.obj.toString();

                        try {
                            Gson gson = new Gson();
                            GouhuiEntity result = gson.fromJson(strResult, GouhuiEntity.class);

                            // A reply whose content is not succeeded tells the user to retry and
                            // closes the dialog; with arg1 other than 200 this case does nothing.
                            if (result.getContent().isSucceed()) {
                                MyDialogLoading.dismissProgressDialog();
                                // The label shows the raw selling figure over 100, e.g.
                                // "689.5/100".
                                tv_rate.setText(result.getContent().getResult().getSelling() + "/" + "100");

                                try {
                                    // Converted value = amount × selling ÷ 100; with amount 100
                                    // and selling "689.5" this gives 100 × 6.895 = 689.5, shown as
                                    // "689.50".
                                    Double v = Double.parseDouble(ed_value.getText().toString().trim()) * (Double.parseDouble(result.getContent().getResult().getSelling()) / 100);
                                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
                                    tv_change_value.setText(decimalFormat.format(v).toString());
                                } catch (NumberFormatException e) {
                                    if (!TextUtils.isEmpty(ed_value.getText().toString().trim()))
                                        ToastUtil.showToast(getActivity(),"您输入的金额格式有误");

                                }
                            } else {
                                DUtils.toastShow("获取汇率失败，请重新拉取!");
                                MyDialogLoading.dismissProgressDialog();

                            }
                        } catch (Exception ex) {

                        }
                    }

                    break;

                // Both failure codes close the dialog and show the same network message.
                case -1:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                case -2:
                    MyDialogLoading.dismissProgressDialog();
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
            }
        }
    };
}
