package com.vallatec.fx_hang_qing_library.optional.baseview;
import android.content.Intent;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.fx_hang_qing_library.base.BaseFragmentActivity;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.optional.anaother.ActivityHolder;
import com.vallatec.fx_hang_qing_library.optional.anaother.CodeBean;
import com.vallatec.fx_hang_qing_library.optional.anaother.FunctionHelper;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

/**
 * Base for the detail screens. Each request method builds one package with Tcp_Conn_Controller and
 * sends it through the shared SocketBrookeController instance, and does nothing once the activity
 * is finishing.
 */
public class BaseDetailsViewWaihuiTianyan extends BaseFragmentActivity implements ActivityHolder, OnLoadMoreListener, OnRefreshListener {




    /**
     * Static, so one list is shared by every instance of this class and its subclasses.
     */
    protected static ArrayList<CodeBean> list;

    /**
     * The instrument that GetFourData and both getHistory overloads request. While code is null,
     * those methods send nothing.
     */
    protected String code;
    protected String name;
    protected short code_type;


    protected void GetFourData() {
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);

        // The null test comes after the Intent is built, so a null code only discards that Intent
        // and no package is sent.
        if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("MBIDMRgCBTMWAxZXFBgTEko") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
        // The package type is fixed at 4 here. The instrument comes from the code and code_type
        // fields.
        byte[] buf = Tcp_Conn_Controller.CompAskDataPackage(4, code_type, code);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }


    /**
     * Here the instrument comes from the parameters. The field name is used only in the log line.
     */
    protected void getHistoryFenShi(short codeType, String code, int days) {
        if (isFinishing()) return;
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDjESGSQfHlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + codeType);
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        byte[] buf = Tcp_Conn_Controller.HistoryTrendPackage(codeType, code, days);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);

    }


    /**
     * 请求k线数据
     *
     * @param period        请求k线的周期
     * @param beginPosition 起始位置
     * @param num           取多少条
     */
    public void getHistory(short period, short beginPosition, short num, String symbol) {
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);

        if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
        // The instrument comes from the code_type and code fields. period, beginPosition, num and
        // symbol are passed through unchanged.
        byte[] buf = Tcp_Conn_Controller.TeachPackage(code_type, code, period, beginPosition, num, symbol);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }

    /**
     * Only the first element is requested. A null or empty list sends nothing.
     */
    public void getVlaue(List<MyRealTime2> list) {
        if (isFinishing()) return;
        if (list != null && list.size() > 0) {
            getVlaue(list.get(0));
        }
    }

    public void getVlaue(MyRealTime2 real) {
        if (isFinishing()) return;
        if (real == null) return;
        // An empty code sends nothing, so no request goes out with a blank code field.
        if (real.getCode().getBytes() == null || real.getCode().getBytes().length <= 0)
            return;
        FunctionHelper.logI(StringDecoder.decode("EBIDBRIWGyMeGhIhGxYCElcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
        List<MCodeByte> list = new ArrayList<MCodeByte>();
        MCodeByte codeByte = new MCodeByte();
        // The code bytes are placed into a fixed 6-byte code field.
        codeByte.m_cCode2 = DataByteUtil.byteArrayAssign(real.getCode()
                .getBytes(), new byte[6]);
        codeByte.m_cCodeType2 = DataByteUtil.shortToByte(real.getM_codeType());
        list.add(codeByte);
        // Two realtime requests for the same code, with different package types
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        // This uses the same one-item list as the second request below. The two packages differ
        // only in type, 513 first and then 2561.
        byte[] quoteBuf = Tcp_Conn_Controller.realPackage(list, (short) 513);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), quoteBuf);
        SocketBrookeController.getInstance().send(quoteBuf);

        Intent intent2 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent2.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        byte[] buf = Tcp_Conn_Controller.realPackage(list, (short) 2561);
        intent2.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent2.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }



    /**
     * The code parameter shadows the field, so the null test and the package use the argument.
     */
    public void getFenShi(short codeType, String code) {
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
       if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("EBIDMRIZJB8eVxQYExJK") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + codeType);
        byte[] buf = Tcp_Conn_Controller.TrendPackage(codeType, code);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }

    public void getFenbi(List<MyRealTime2> list) {
        if (isFinishing()) return;
        if (list != null && list.size() > 0) {
            FunctionHelper.logI(StringDecoder.decode("EBIDMRIZFR5XFBgTEko") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type);
            // The request uses the first item's code type and code. The code, name and code_type
            // fields appear only in the log line above.
            MyRealTime2 item = list.get(0);
            Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
            intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
            byte[] buf = Tcp_Conn_Controller.StockTickPackage(item.getM_codeType(), item.getCode());
            intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                    ConstUtils.BORDCAS_DETAILS_ACTIVITY);
            intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
            SocketBrookeController.getInstance().send(buf);
        }
    }


    /**
     * @param period        请求k线的周期
     * @param beginPosition 起始位置
     * @param num           取多少条
     * @param pageup        翻页方向
     */

    public void getHistory(short period, short beginPosition, short num, String symbol, int pageup) {
        if (isFinishing()) return;
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);

        if(code == null){
            return;
        }

        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code + StringDecoder.decode("VxkWGhJK") + name + StringDecoder.decode("VxQYExIoAw4HEko") + code_type + StringDecoder.decode("VxUSEB4ZPhkTEg9K") + pageup);
        byte[] buf = Tcp_Conn_Controller.TeachPackage(code_type, code, period, beginPosition, num, symbol, pageup);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"),
                ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), buf);
        SocketBrookeController.getInstance().send(buf);
    }



}
