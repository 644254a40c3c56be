/*
 * Collects one work-history entry (a company, a position, an entry date and a leave date) and
 * sends it as an add request, or as an update when the launching intent asks to edit. The company
 * comes back through onActivityResult with request code 900 or as an EventBus DanxuanEntity. The
 * position comes back with request code 902, and each date comes from a SelectDataDialog callback.
 * Four boolean flags record which inputs are set, and the confirm click checks them in order
 * before sending. In edit mode the stored entry is fetched first, and the handler fills every
 * field from it; add, update and delete replies that parse as succeeded close the screen with
 * result code 101.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AddWorkEntity;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.DanxuanEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WorkDataEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkActivity extends AppCompatActivity implements View.OnClickListener{
    private RelativeLayout rl_delete;//删除工作经历
    private RelativeLayout rl_exit;//返回
    private TextView tv_2;//标题
    private TextView tv_choose_shenfen;//公司名称
    private RecyclerView rl_pipei_list;//公司选择列表
    private RelativeLayout rl_chose;//公司选择点击事件
    private TextView tv_ruzhi;//入职时间
    private TextView tv_lizhi;//离职时间
    private LinearLayout ll_fenxishi_top;//职位选择条目
    private TextView tv_choose_zhiwei;//职位名称
    private Button btn_ok;//确定
    private LinearLayout ll_erro;//公司名称填写错误
    private LinearLayout ll_erro_zhiwei;
    private LinearLayout ll_erro_time;
    /**
     * Each flag turns true once its input (company, position, entry date, leave date) is picked or
     * loaded, and nothing sets them back to false, so a later empty selection does not clear an
     * earlier choice.
     */
    private boolean gongsi;
    private boolean zhiwei;
    private boolean ruzhi;
    private boolean lizhi;
    private RelativeLayout rl_lizhi;//离职时间
    NoticeDialog noticeDialog;//删除弹出框
    /**
     * False unless the launching intent says otherwise. It decides whether delete is shown,
     * whether the stored entry is loaded, and whether confirm sends an update or an add.
     */
    private boolean updata;
    private String owerid;
    /**
     * Starts as the intent extra and is replaced by the id in the load reply, so later update and
     * delete requests carry the id the server returned.
     */
    private String Id;//工作Id
    /**
     * The code of the first selected company item, or the companyId from the load reply; it is
     * sent next to the company name shown on screen.
     */
    private String gongsi_code;
    private String professionname;//职位名称
    /**
     * Stays 0 when a position result carries no id extra, and is sent as its decimal string, so 0
     * is sent as "0".
     */
    private int professionid;
    private String ruzhi_data;//入职时间
    private String lizhi_data;//离职时间
    /**
     * Holds the latest company selection from either path; only its first element is ever read.
     */
    private List<AoneEntity> list_top = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.work_layout);
        // The intent must be read before initData, which branches on updata and sends owerid and
        // Id.
        getMyIntent();
        // initView must also run before initData, because edit mode makes rl_delete visible.
        initView();
        initData();
    }
    private void initData() {
        // The reply arrives on the handler as what 2, and that handler branch fills all four
        // fields and raises the flags.
        if (updata){//如果是编辑
            rl_delete.setVisibility(View.VISIBLE);
            //根据userID和工作id，去拿公司名称和公司行业类型
            HaoyouUtils.GetGongsi_Type(owerid,Id,handler,2);
        }
    }
    private void initView() {
        rl_lizhi = (RelativeLayout) findViewById(R.id.rl_lizhi);//离职时间
        rl_lizhi.setOnClickListener(this);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);//删除工作经历
        rl_delete.setOnClickListener(this);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);//返回
        rl_exit.setOnClickListener(this);
        tv_2 = (TextView) findViewById(R.id.tv_2);//标题
        tv_choose_shenfen = (TextView) findViewById(R.id.tv_choose_shenfen);//公司名称
        tv_2.setText("公司名称");
        tv_choose_shenfen.setText("必填");
        rl_pipei_list = (RecyclerView) findViewById(R.id.rl_pipei_list);//公司选择列表
        rl_chose = (RelativeLayout) findViewById(R.id.rl_chose);//公司选择点击事件
        rl_chose.setOnClickListener(this);
        tv_ruzhi = (TextView) findViewById(R.id.tv_ruzhi);//入职时间
        tv_ruzhi.setOnClickListener(this);
        tv_lizhi = (TextView) findViewById(R.id.tv_lizhi);//离职时间
        tv_lizhi.setOnClickListener(this);
        ll_fenxishi_top = (LinearLayout) findViewById(R.id.ll_fenxishi_top);//职位选择条目
        ll_fenxishi_top.setOnClickListener(this);
        tv_choose_zhiwei = (TextView) findViewById(R.id.tv_choose_zhiwei);//职位名称
        btn_ok = (Button) findViewById(R.id.btn_ok);//确定
        btn_ok.setOnClickListener(this);
        ll_erro = (LinearLayout) findViewById(R.id.ll_erro);//公司名称填写错误
        ll_erro_zhiwei = (LinearLayout) findViewById(R.id.ll_erro_zhiwei);
        ll_erro_time = (LinearLayout) findViewById(R.id.ll_erro_time);
    }
    private void getMyIntent() {
        // Without the extra the screen runs in add mode, and owerid is only used for the edit-mode
        // load.
        updata=getIntent().getBooleanExtra("updata",false);
        owerid=getIntent().getStringExtra("owerid");
        Id=getIntent().getStringExtra("Id");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        try {
            // 900 matches the company search opened from rl_chose, and 902 matches the position
            // search from ll_fenxishi_top. resultCode is not checked. A return without data throws
            // inside the try and leaves every field as it was.
            if (requestCode == 900) {
                //接受公司列表
                list_top = (List<AoneEntity>) i.getSerializableExtra("listdetail");
                // An empty list keeps the previous company. The Chinese name is shown when it is
                // present; otherwise the English name is shown.
                if (list_top.size() > 0) {
                    gongsi = true;
                    tv_choose_shenfen.setVisibility(View.VISIBLE);
                    gongsi_code=list_top.get(0).getCode();
                    if (!TextUtils.isEmpty(list_top.get(0).getCname())) {
                        tv_choose_shenfen.setText(list_top.get(0).getCname());
                    } else {
                        tv_choose_shenfen.setText(list_top.get(0).getEname());
                    }
                    tv_choose_shenfen.setTextColor(Color.parseColor("#333333"));
                }
            } else if (requestCode==902){
                //获取子页面传递过来的职位
                String professionname=i.getStringExtra("professionname");
                // Null means no position came back, so the earlier position, id and flag stay as
                // they were.
                if (professionname!=null){
                    tv_choose_zhiwei.setTextColor(Color.parseColor("#333333"));
                    this.professionname=i.getStringExtra("professionname");
                    zhiwei=true;
                    tv_choose_zhiwei.setText(this.professionname);
                    professionid=i.getIntExtra("professionid",0);
                }
            }
        }catch (Exception s){
            s.toString();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(DanxuanEntity danxuan) {
        // Only type 6553 events are treated as a company selection. Unlike the 900 result path,
        // this one also hides the inline match list rl_pipei_list.
        if (danxuan.m_nType == 6553) {
            list_top = danxuan.list;
            if (list_top.size() > 0) {
                gongsi_code=list_top.get(0).getCode();
                gongsi = true;
                tv_choose_shenfen.setVisibility(View.VISIBLE);
                tv_choose_shenfen.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(list_top.get(0).getCname())) {
                    tv_choose_shenfen.setText(list_top.get(0).getCname());
                } else {
                    tv_choose_shenfen.setText(list_top.get(0).getEname());
                }
                rl_pipei_list.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The guard lets every resume, including a return from either search screen, register
        // without doubling up. Unregistering happens only in onDestroy, so events still arrive
        // while the screen is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().killActivity(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ruzhi:
                // The callback stores the chosen text both on screen and in ruzhi_data, and the
                // confirm step compares the two dates using ruzhi_data.
                SelectDataDialog ruzhiDialog=new SelectDataDialog(this,true,false, new SelectDataDialog.ICallBack() {
                    @Override
                    public void callback(String data) {
                        tv_ruzhi.setTextColor(Color.parseColor("#333333"));
                        ruzhi = true;
                        ruzhi_data=data;
                        tv_ruzhi.setText(data);
                    }
                });
                ruzhiDialog.setCanceledOnTouchOutside(true);
                ruzhiDialog.show();
                break;
            case R.id.rl_delete://删除工作经历
                noticeDialog = new NoticeDialog(this, R.style.song_option_dialog, "确认删除当前工作经历?", null, 1, "是", "否", "");
                noticeDialog.show();
                // The listener is attached after show(). The delete request goes out only from
                // this confirm button, with reply code 4.
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                        //这里执行删除操作
                        HaoyouUtils.DeleteGongsi_Type(Id,handler,4);
                    }
                });
                break;
            case R.id.rl_exit://返回
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_chose://公司选择
                startActivityForResult(new Intent(this, AoneDanSearchAcitivity.class), 900);
                break;
            // The leave-date text and its enclosing row open the same dialog.
            case R.id.tv_lizhi://离职时间
            case R.id.rl_lizhi:
                SelectDataDialog ca = new SelectDataDialog(this, false,true , new SelectDataDialog.ICallBack() {
                    @Override
                    public void callback(String data) {
                        tv_lizhi.setTextColor(Color.parseColor("#333333"));
                        lizhi = true;
                        lizhi_data=data;
                        tv_lizhi.setText(data);
                    }
                });
                ca.setCanceledOnTouchOutside(true);
                ca.show();
                break;
            case R.id.ll_fenxishi_top:
                startActivityForResult(new Intent(this,ZhiweiSearchActivity.class),902);
                break;
            case R.id.btn_ok://确定
                // Validation runs in a fixed order: company, then position, then both dates. Only
                // the first missing group changes its error view, and error views for later groups
                // keep whatever visibility they had.
                if (!gongsi){
                    ll_erro.setVisibility(View.VISIBLE);
                }else{
                   ll_erro.setVisibility(View.GONE);
                   if (!zhiwei){
                       ll_erro_zhiwei.setVisibility(View.VISIBLE);
                   }else{
                       ll_erro_zhiwei.setVisibility(View.GONE);
                       if (!lizhi||!ruzhi){
                           ll_erro_time.setVisibility(View.VISIBLE);
                       }else{
                           ll_erro_time.setVisibility(View.GONE);
                           //判断入职时间是否早于离职时间
                           if (TextUtils.isEmpty(ruzhi_data)||TextUtils.isEmpty(lizhi_data)){
                               DUtils.toastShow("请填写入职或离职时间");
                               break;
                           }
                           // A false result from BasicUtils.IsTimeData stops submission with the
                           // leave-before-entry message.
                           boolean ridriertime= BasicUtils.IsTimeData(ruzhi_data,lizhi_data);
                           if(!ridriertime){
                               DUtils.toastShow("离职时间不能早于入职时间");
                               break;
                           }
                           // The event is recorded for every submission that passes validation,
                           // before the request is sent and whatever its outcome.
                           MobclickAgent.onEvent(this,"android_circle_20200007");
                           //在这里埋点，编辑精英空间的工作经历
                           if (updata){//更新
                               // The name and dates are read from the text views, which show the
                               // same text as gongsi, ruzhi_data and lizhi_data after a pick or a
                               // load. Only the update carries Id, and it replies as what 3; the
                               // add replies as what 1.
                               HaoyouUtils.Updata_Workdata(tv_choose_shenfen.getText().toString(),gongsi_code
                               ,professionname,""+professionid,tv_ruzhi.getText().toString(),tv_lizhi.getText().toString(),Id,handler,3);
                           }else{//新增
                               HaoyouUtils.Add_Workdata(tv_choose_shenfen.getText().toString(),gongsi_code
                                       ,professionname,""+professionid,tv_ruzhi.getText().toString(),tv_lizhi.getText().toString(),handler,1);
                           }
                       }
                   }
                }
                break;
        }
    }
    /**
     * Reply codes match the last argument of each HaoyouUtils call: 1 add, 2 load, 3 update, 4
     * delete. Only arg1 200 is parsed. Any other arg1 is dropped without feedback; a parse error
     * on add, load or update shows a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://添加工作经历
                    if (msg.arg1 == 200) {//表示成功
                        String str = msg.obj.toString();
                        try {
                            AddWorkEntity addworkEntity = new Gson().fromJson(str, AddWorkEntity.class);
                            // The empty intent with result code 101 is all the opening screen
                            // receives after a successful add, update or delete.
                            if (addworkEntity.getData().isSucceed()) {
                                DUtils.toastShow("添加成功！");
                                Intent intent = new Intent();
                                setResult(101, intent);
                                finish();
                            }else{
                                // A refused add shows the server message and keeps the screen
                                // open, so the user can correct the input and confirm again.
                                DUtils.toastShow(addworkEntity.getData().getMessage());
                            }
                        }catch (Exception e){
                            DUtils.toastShow("添加失败");
                        }
                    }
                    break;
                case 2://编辑工作经历时拿工作名称和行业名称
                    if (msg.arg1 == 200) {
                        String str = msg.obj.toString();
                        try {
                            WorkDataEntity workDataEntity=new Gson().fromJson(str,WorkDataEntity.class);
                            // A reply that parses but is not succeeded changes nothing and shows
                            // no message.
                            if (workDataEntity.getData().isSucceed()){
                                // The flags are raised last, once every field is set. If a getter
                                // or parseInt throws, the flags stay down.
                                //这里根据获取的数据，为入职时间与离职时间赋值
                                tv_choose_shenfen.setText(workDataEntity.getData().getResult().getCompany());
                                tv_choose_shenfen.setTextColor(Color.parseColor("#333333"));
                                tv_choose_zhiwei.setText(workDataEntity.getData().getResult().getOccupationName());
                                tv_choose_zhiwei.setTextColor(Color.parseColor("#333333"));
                                tv_ruzhi.setText(workDataEntity.getData().getResult().getEntryTime());
                                tv_ruzhi.setTextColor(Color.parseColor("#333333"));
                                tv_lizhi.setTextColor(Color.parseColor("#333333"));
                                tv_lizhi.setText(workDataEntity.getData().getResult().getLeaveTime());
                                tv_ruzhi.setTextColor(Color.parseColor("#333333"));
                                gongsi_code=workDataEntity.getData().getResult().getCompanyId();
                                professionname=workDataEntity.getData().getResult().getOccupationName();
                                // parseInt throws on a null or non-numeric id. The catch then
                                // shows the load-failure toast, and the texts already set stay on
                                // screen.
                                professionid=Integer.parseInt(workDataEntity.getData().getResult().getOccupationId());
                                //更新一下工作经历id
                                Id=workDataEntity.getData().getResult().getId();
                                ruzhi_data=workDataEntity.getData().getResult().getEntryTime();//入职时间
                                lizhi_data=workDataEntity.getData().getResult().getLeaveTime();//离职时间
                                gongsi=true;
                                zhiwei=true;
                                ruzhi=true;
                                lizhi=true;
                            }
                        }catch (Exception e){
                            DUtils.toastShow("获取工作经历失败");
                        }
                    }
                    break;
                case 3://编辑
                    if (msg.arg1 == 200) {//表示成功
                        String str = msg.obj.toString();
                        try {
                            AddWorkEntity addworkEntity = new Gson().fromJson(str, AddWorkEntity.class);
                            if (addworkEntity.getData().isSucceed()) {
                                DUtils.toastShow("更新成功！");
                                Intent intent = new Intent();
                                setResult(101, intent);
                                finish();
                            }else{
                                DUtils.toastShow(addworkEntity.getData().getMessage());
                            }
                        }catch (Exception e){
                            DUtils.toastShow("更新失败");
                        }
                    }
                    break;
                case 4://删除
                    if (msg.arg1 == 200) {//表示成功
                        String str = msg.obj.toString();
                        try {
                            AddWorkEntity addworkEntity = new Gson().fromJson(str, AddWorkEntity.class);
                            // Unlike add and update, a refused delete also closes the screen with
                            // 101 and shows the server message while closing. A parse error leaves
                            // the screen open with no message.
                            if (addworkEntity.getData().isSucceed()) {
                                DUtils.toastShow("删除成功！");
                                Intent intent = new Intent();
                                setResult(101, intent);
                                finish();
                            }else{
                                noticeDialog.dismiss();
                                Intent intent = new Intent();
                                setResult(101, intent);
                                finish();
                                DUtils.toastShow(addworkEntity.getData().getMessage());
                            }
                        }catch (Exception e){

                        }
                    }
                    break;
            }
        }
    };
}
