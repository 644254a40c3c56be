/*
 * Converts an amount between two chosen currencies with an interbank rate, and holds judgeNumber,
 * the input limiter that ComputeFragmentBuy also calls. onCreateView builds the view once, and
 * initData then requests the currency list (what 1) and a USD to CNY rate (what 2) without
 * checking connectivity. Two currency rows open ChooseMoneyActivity with request code 3 for the
 * source and 4 for the target. onActivityResult applies the choice, resets the shown rate and
 * requests the rate between the codes in tv_type_symplify and tv_change_type_symplify, as the
 * compute button does. handler stores the list, rounds the rate to five decimals and multiplies
 * the ed_value amount by that rounded rate.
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
import com.braredex.foreignexchangeeye.entity.collect.DangqianHuilvEntity;
import com.braredex.foreignexchangeeye.entity.collect.HuiLvlistEntity;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ComputeFragmentRation extends Fragment implements View.OnClickListener{

    private View view;
    private TextView tv_type_symplify;
    private TextView tv_value_unit;
    private TextView tv_value_type;
    private TextView tv;
    private TextView tv_change_type;
    private TextView tv_change_value;
    private TextView tv_change_type_symplify;
    private TextView tv_change_value_unit;
    /**
     * Raw rate string from the last succeeded what-2 reply.
     */
    private String data_huilv;

    private RelativeLayout rl_current_money;
    private RelativeLayout rl_change_money;


    private EditText ed_value;

    private Button btn_compute;
    /**
     * Currency list shared by both pickers; null until the what-1 reply parses.
     */
    private DangqianHuilvEntity huilv_list;
    /**
     * Shared by both picker results: each onActivityResult overwrites it, so it holds whichever
     * currency, source or target, was picked last.
     */
    private DangqianHuilvEntity.ContentBean.ResultBean resultBean;

    private TextView tv_ration_value;
    private ImageView im_change_state_icon;
    private ImageView im_state_icon;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the buy screen, the view is built once and later calls only detach it from its old
        // parent before returning it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_compute_ration, null);

            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }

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

    @Override
    public void onResume() {
        super.onResume();


    }


    private void initView() {
        tv = (TextView) view.findViewById(R.id.tv);
        rl_current_money = (RelativeLayout) view.findViewById(R.id.rl_current_money);

        //输入框
        ed_value = (EditText) view.findViewById(R.id.ed_value);
        ed_value.setSelection(ed_value.getText().length());
        ed_value.addTextChangedListener(Sousuo_Watcher);

        tv_ration_value = (TextView) view.findViewById(R.id.tv_ration_value);

        tv_value_type = (TextView) view.findViewById(R.id.tv_value_type);
        im_state_icon = (ImageView) view.findViewById(R.id.im_state_icon);
        tv_type_symplify = (TextView) view.findViewById(R.id.tv_type_symplify);
        tv_value_unit = (TextView) view.findViewById(R.id.tv_value_unit);

        rl_change_money = (RelativeLayout) view.findViewById(R.id.rl_change_money);
        tv_change_type = (TextView) view.findViewById(R.id.tv_change_type);
        tv_change_value = (TextView) view.findViewById(R.id.tv_change_value);
        im_change_state_icon = (ImageView) view.findViewById(R.id.im_change_state_icon);
        tv_change_type_symplify = (TextView) view.findViewById(R.id.tv_change_type_symplify);
        tv_change_value_unit = (TextView) view.findViewById(R.id.tv_change_value_unit);

        btn_compute = (Button) view.findViewById(R.id.btn_compute);

        btn_compute.setOnClickListener(this);
        rl_current_money.setOnClickListener(this);
        rl_change_money.setOnClickListener(this);
    }


    private void initData() {
        // The first rate uses the fixed codes USD and CNY rather than reading the code labels.
        UserController.GetExchangeList(handler,1);//获取汇率的列表
        //获取美元兑人民币的实时汇率
        UserController.GetExchangeRate("USD","CNY",handler,2);
    }


    @Override
    public void onClick(View v) {

        // Each branch checks connectivity itself, and the return statements in the picker branches
        // leave onClick at once.
        switch (v.getId()) {

            case R.id.btn_compute:
                if (NetworkUtil.isNetworkConnected(getActivity())) {//有网

                    // The rate is requested from the source code to the target code, in that
                    // order, as the labels currently show them.
                    MyDialogLoading.showProgressDialog(getActivity(), "获取实时汇率...",0);
                    //获取标记汇率！！
                    UserController.GetExchangeRate(tv_type_symplify.getText().toString(),tv_change_type_symplify.getText().toString(),handler,2);

                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
            case R.id.rl_current_money://选择币种

                try {
                    if (NetworkUtil.isNetworkConnected(getActivity())) {//有网

                        // The picker opens only once the list reply has parsed with a non-empty
                        // result; otherwise the click does nothing.
                        if (huilv_list == null) {
                            return;
                        }
                        if (huilv_list.getContent().getResult() == null) {
                            return;
                        }
                        if(huilv_list.getContent().getResult().size()>0){
                            Intent intent = new Intent();
                            intent.putExtra("list", (Serializable) huilv_list.getContent().getResult());
                            intent.setClass(getActivity(), ChooseMoneyActivity.class);
                            // Request code 3 makes onActivityResult update the source side.
                            startActivityForResult(intent,3);
                        }


                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.rl_change_money://选择币种
                if (NetworkUtil.isNetworkConnected(getActivity())) {//有网
                    if (huilv_list == null) {
                        return;
                    }
                    if (huilv_list.getContent().getResult() == null) {
                        return;
                    }
                    if(huilv_list.getContent().getResult().size()>0){
                        Intent intent1 = new Intent();
                        intent1.putExtra("list", (Serializable) huilv_list.getContent().getResult());
                        intent1.setClass(getActivity(), ChooseMoneyActivity.class);
                        // Request code 4 makes onActivityResult update the target side.
                        startActivityForResult(intent1,4);
                    }


                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 3 and 4 mirror each other: 3 sets the source name, flag, code and unit, 4 the
        // target ones, and both then request the rate for the new pair.
        if (data != null) {
            switch (requestCode) {
                case 3:
                    resultBean = (DangqianHuilvEntity.ContentBean.ResultBean) data.getSerializableExtra("MoneyEntity");

                    tv_value_type.setText(resultBean.getChineseCurrencyName());

                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .load(resultBean.getFlag())
                            .into(im_state_icon);

                    tv_type_symplify.setText(resultBean.getCode());
                    tv_value_unit.setText(resultBean.getChineseCurrencyName());

                    // Reset so the previous pair's rate is not shown while the new request is
                    // pending.
                    tv_ration_value.setText("0.00000");

                    //获取标记汇率！！
                    UserController.GetExchangeRate(tv_type_symplify.getText().toString(),tv_change_type_symplify.getText().toString(),handler,2);
                    break;
                case 4:
                    resultBean = (DangqianHuilvEntity.ContentBean.ResultBean) data.getSerializableExtra("MoneyEntity");

                    tv_change_type.setText(resultBean.getChineseCurrencyName());

                    GlideApp.with(MyApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .load(resultBean.getFlag())
                            .into(im_change_state_icon);

                    tv_change_type_symplify.setText(resultBean.getCode());
                    tv_change_value_unit.setText(resultBean.getChineseCurrencyName());

                    tv_ration_value.setText("0.00000");

                    //获取标记汇率！！
                    UserController.GetExchangeRate(tv_type_symplify.getText().toString(),tv_change_type_symplify.getText().toString(),handler,2);

                    break;
            }
        }
    }

    /**
     * Keeps an amount to at most 9 digits before the point and 2 after it by deleting the one
     * character before the cursor. For example "1234567890" (no point, length 10) loses the
     * character before the cursor, and "12.345" (index 2, length 6, so 3 decimals) does too.
     * Deleting from the Editable inside afterTextChanged runs the watcher again on the shorter
     * text, which then passes. Any exception, such as delete(-1, 0) with the cursor at 0, is
     * swallowed.
     */
    public static void judgeNumber(Editable s,EditText first) {
        try {
            String num = s.toString();
            int index = num.indexOf(".");
            int length = num.length();
            int selectionStart = first.getSelectionStart();
            if (index < 0) {
                if (length > 9) {
                    s.delete(selectionStart  - 1, selectionStart );
                } else {
                    return;
                }

        } else if (index > 9) { // 小数点在前面大于9位数，直接删除
            s.delete(selectionStart - 1, selectionStart);
        } else if (length - index - 1 > 2) { // 小数点在中间，判断小数点后面的位数
            s.delete(selectionStart - 1, selectionStart);
        }
        } catch (Exception ex) {

        }
    }


    /**
     * 固定 输入框 输入格式
     */
    private TextWatcher Sousuo_Watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(String.valueOf(s))) {//输入为空时显示提示
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
            String value = String.valueOf(s).toString().trim();
            // The whole trimmed text must equal "0" for the match, so only a lone zero is cleared.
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
            // Runs after each edit, so every keystroke is checked against the 9-digit and
            // 2-decimal limits.
            judgeNumber(s,ed_value);//调用判断数字的方法
        }
    };




    // 获取到的数据处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Same message scheme as the buy screen: what 1 list, 2 rate, -1 and -2 network
            // failures, and only arg1 == 200 carries a usable body.
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 200) {
                        String strResult = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                           // A parse failure is swallowed and leaves the previous list in place.
                           huilv_list = gson.fromJson(strResult, DangqianHuilvEntity.class);
                        } catch (Exception ex) {

                        }
                    }

                    break;
                case 2:
                    if (msg.arg1 == 200) {
                        String strResult = msg.obj.toString();
                        HuiLvlistEntity list;
                        try {
                            Gson gson = new Gson();
                            list = gson.fromJson(strResult, HuiLvlistEntity.class);
                            if(list.getContent().isSucceed()){
                                MyDialogLoading.dismissProgressDialog();
                                // This one string feeds both the five-decimal label and the
                                // product below.
                                data_huilv = list.getContent().getResult().getCurrentInterbankRate();
                                // For example, 6.891234 becomes "6.89123". DecimalFormat rounds
                                // half-even by default; US symbols keep the point that the
                                // product below parses back.
                                DecimalFormat decimalFormat = new DecimalFormat("0.00000", new DecimalFormatSymbols(Locale.US));//构造方法的字符格式这里如果小数不足5位,会以0补足
                                tv_ration_value.setText(decimalFormat.format(Double.parseDouble(data_huilv)));
                                if (!TextUtils.isEmpty(data_huilv)) {
                                    try {
                                        // The amount is multiplied by the rate parsed back from
                                        // its five-decimal text, so the result agrees with the
                                        // shown rate: rate "6.891234" and amount 100 give 100 ×
                                        // 6.89123 = 689.123, shown as "689.12".
                                        Double v = Double.parseDouble(ed_value.getText().toString().trim()) * Double.parseDouble(decimalFormat.format(Double.parseDouble(data_huilv)));
                                        DecimalFormat format = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
                                        tv_change_value.setText(format.format(v).toString());
                                    } catch (NumberFormatException e) {
                                        if (!TextUtils.isEmpty(ed_value.getText().toString().trim()))
                                            ToastUtil.showToast(getActivity(),"您输入的金额格式有误");

                                    }

                                }
                            }else{
                                DUtils.toastShow("获取汇率失败，请重新拉取!");
                                MyDialogLoading.dismissProgressDialog();

                            }
                        }catch (Exception ex){

                        }

                    } else {
                        // Unlike the list case, a non-200 reply here still reports failure and
                        // closes the dialog.
                        DUtils.toastShow("获取汇率失败，请重新拉取!");
                        MyDialogLoading.dismissProgressDialog();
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
