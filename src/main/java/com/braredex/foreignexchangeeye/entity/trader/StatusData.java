/*
 * Turns a numeric regulatory status code into a display label and a colour int, and fills both in
 * only when invoke() runs. The caller builds the object with a result bean and a code, calls
 * invoke(), then reads getStateStr() and getStateColor(). Before invoke() runs, the label is null
 * and the colour is 0.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

/**
 * 监管平台
 * 状态
 * 状态码	状态值	颜色
 * 0	    未知状态	红
 * 205	    套牌	红
 * 209	    监管存疑	红
 * 401	    未授权	红
 * 408	    已过期	红
 * 517	    超限经营	红
 * 404	    已注销	红
 * 600	    监管中	绿
 * 403	    已撤销	红
 */
public class StatusData implements Serializable {
    private TraderRegulatorResponse.ContentBean.ResultBean resultBean;
    private int status;

    public StatusData(TraderRegulatorResponse.ContentBean.ResultBean resultBean, int status) {
        this.resultBean = resultBean;
        this.status = status;
    }

    private String stateStr;
    private int stateColor;

    public String getStateStr() {
        return stateStr;
    }

    public int getStateColor() {
        return stateColor;
    }

    /**
     * Resets both outputs first, so a code missing from the switch, e.g. 300, leaves an empty
     * label and colour 0. It returns this so the call can be chained onto the constructor.
     */
    public StatusData invoke() {
        stateStr = "";
        stateColor = 0;
        switch (status) {
            case 0:
                stateStr = "未知状态";
                stateColor = 0xfffa4f1a;
                break;
            // 205 carries a colour value distinct from the one shared by the other red rows in the
            // table.
            case 205:
                stateStr = "套牌";
                stateColor = 0xffef7561;
                break;
            case 209:
                stateStr = "监管存疑";
                stateColor = 0xfffa4f1a;
                break;
            case 401:
                stateStr = "未授权";
                stateColor = 0xfffa4f1a;
                break;
            case 403:
                stateStr = "已撤销";
                stateColor = 0xfffa4f1a;
                break;
            case 404:
                stateStr = "已注销";
                stateColor = 0xfffa4f1a;
                break;
            case 408:
                stateStr = "已过期";
                stateColor = 0xfffa4f1a;
                break;
            case 517:
                stateStr = "超限经营";
                stateColor = 0xfffa4f1a;
                break;
            case 600:
                stateStr = "监管中";
                stateColor = 0xff7fb759;
                break;

        }
        return this;
    }
}
