package com.vallatec.fx_hang_qing_library.optional.futuresview;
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
 * Base activity that builds request packages for one code and sends them through the shared
 * SocketBrookeController instance.
 */
public class BaseDetailsViewFutures extends BaseFragmentActivity implements ActivityHolder,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Passed with code to every package built from the fields; the log casts it to int.
     */
    protected short code_type;

    protected String code;
    protected String name;
    /**
     * Static, so one list is shared by every instance of this class and its subclasses.
     */
    protected static ArrayList<CodeBean> list;

    /**
     * Requests package 0x0004 for the current code and code_type.
     */
    protected void GetFourData() {
        // Once the activity is finishing, no request is sent; every request method here checks
        // this first.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        // A null code stops the method before any package is built or sent.
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("MBIDMRgCBTMWAxZXFBgTEko") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        byte[] sendbuf = Tcp_Conn_Controller.CompAskDataPackage(0x0004, code_type, code);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Unlike the other requests, this one takes its code and type from the arguments rather than
     * the fields, and sends even if m_acCode is null.
     */
    protected void getHistoryFenShi(short m_codeType, String m_acCode, int size) {
        if (isFinishing()) {
            return;
        }
        /*历史分时*/
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDjESGSQfHlcUGBMSSg") + m_acCode
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) m_codeType);
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        byte[] sendbuf = Tcp_Conn_Controller.HistoryTrendPackage(m_codeType, m_acCode, size);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Requests the package built by TeachPackage for the current code and code_type from the
     * cycle, times, quan shu and date values.
     */
    public void getHistory(short m_cCycel, short m_cTimes, short m_cQuanShu, String date) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        byte[] sendbuf = Tcp_Conn_Controller.TeachPackage(code_type, code, m_cCycel, m_cTimes, m_cQuanShu, date);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Sends two requests for the same one-entry code list, one built with 513 and one with 2561;
     * both go out whenever the guard below passes.
     */
    public void getVlaue(MyRealTime2 currentBean) {
        if (isFinishing()) {
            return;
        }
        // Nothing is sent for a null bean or a bean whose code encodes to zero bytes.
        if (currentBean == null || currentBean.getCode().getBytes() == null || currentBean.getCode().getBytes().length <= 0) {
            return;
        }
        FunctionHelper.logE(StringDecoder.decode("EBIDBRIWGyMeGhIhGxYCElcUGBMSSg") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
        List<MCodeByte> codes = new ArrayList<>();
        MCodeByte MCodeBean = new MCodeByte();
        // The code bytes are placed into a fresh 6-byte array for the package field.
        MCodeBean.m_cCode2 = DataByteUtil.byteArrayAssign(currentBean.getCode().getBytes(), new byte[6]);
        MCodeBean.m_cCodeType2 = DataByteUtil.shortToByte(currentBean.getM_codeType());
        codes.add(MCodeBean);
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        String typeKey = StringDecoder.decode("Aw4HEg");
        intent.putExtra(typeKey, 1);
        byte[] sendbuf = Tcp_Conn_Controller.realPackage(codes, (short) 513);
        String actionKey = StringDecoder.decode("FhQDHhgZ");
        intent.putExtra(actionKey, ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        String bufKey = StringDecoder.decode("FQ4DEgQoBxYUHBYQEg");
        intent.putExtra(bufKey, sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);

        // The list and keys from the first request are reused, so both packages describe the same
        // code and type.
        Intent intent4 = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent4.putExtra(typeKey, 1);
        byte[] sendbuf4 = Tcp_Conn_Controller.realPackage(codes, (short) 2561);
        intent4.putExtra(actionKey, ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent4.putExtra(bufKey, sendbuf4);
        SocketBrookeController.getInstance().send(sendbuf4);
    }

    /**
     * Uses the type argument instead of code_type; a null m_acCode sends nothing.
     */
    public void getFenShi(short type, String m_acCode) {
        /*分时*/
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (m_acCode == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("EBIDMRIZJB8eVxQYExJK") + m_acCode
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) type);
        byte[] sendbuf = Tcp_Conn_Controller.TrendPackage(type, m_acCode);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }

    /**
     * Only the first entry of the list is used; a null or empty list sends nothing and logs
     * nothing.
     */
    public void getFenbi(List<MyRealTime2> value) {
        if (isFinishing()) {
            return;
        }
        if (value != null && value.size() > 0) {
            FunctionHelper.logI(StringDecoder.decode("EBIDMRIZFR5XFBgTEko") + code
                    + StringDecoder.decode("VxkWGhJK") + name
                    + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type);
            MyRealTime2 myRealTime2 = value.get(0);
            Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
            intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
            // The code and type come from that entry, not from the code and code_type fields.
            byte[] sendbuf = Tcp_Conn_Controller.StockTickPackage(myRealTime2.getM_codeType(), myRealTime2.getCode());
            intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
            intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
            SocketBrookeController.getInstance().send(sendbuf);
        }
    }

    // Same request as getHistory above, with a page index passed on to the package
    public void getHistory(short m_cCycel, short m_cTimes, short m_cQuanShu, String date, int pageIndex) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (code == null) {
            return;
        }
        FunctionHelper.logI(StringDecoder.decode("EBIDPx4EAxgFDlcUGBMSSg") + code
                + StringDecoder.decode("VxkWGhJK") + name
                + StringDecoder.decode("VxQYExIoAw4HEko") + (int) code_type
                + StringDecoder.decode("VxUSEB4ZPhkTEg9K") + pageIndex);
        byte[] sendbuf = Tcp_Conn_Controller.TeachPackage(code_type, code, m_cCycel, m_cTimes, m_cQuanShu, date, pageIndex);
        intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), sendbuf);
        SocketBrookeController.getInstance().send(sendbuf);
    }
}
