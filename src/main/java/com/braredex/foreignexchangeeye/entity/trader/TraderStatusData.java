/*
 * Maps a second set of regulatory status codes to a label and a colour int, using the same
 * construct, invoke(), then read pattern as StatusData. The code set differs, e.g. 500 rather than
 * 600 for the in-regulation label.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

/**
 * 状态码	状态值	颜色
 * 0 	未知状态 	红色
 * 400 	无监管 	红色
 * 405 	套牌 	红色
 * 404 	监管失效 	红色
 * 410 	监管不明 	红色
 * 409 	监管存疑 	灰色
 * 407 	超限经营 	灰色
 * 500	监管中		绿色
 */
public class TraderStatusData implements Serializable {
    private int status;

    public TraderStatusData(int status) {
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
     * Resets both outputs, then checks each code in turn; an unlisted code such as 600 ends with
     * an empty label and colour 0, and 409 and 407 share the grey value listed in the table.
     */
    public TraderStatusData invoke() {
        stateStr = "";
        stateColor = 0;
        if (status == 0) {
            stateStr = "未知状态";
            stateColor = 0xffef7561;
        } else if (status == 400) {
            stateStr = "无监管";
            stateColor = 0xffef7561;
        } else if (status == 405) {
            stateStr = "套牌";
            stateColor = 0xffef7561;
        } else if (status == 404) {
            stateStr = "监管失效";
            stateColor = 0xffef7561;
        } else if (status == 410) {
            stateStr = "监管不明";
            stateColor = 0xffef7561;
        } else if (status == 409) {
            stateStr = "监管存疑";
            stateColor = 0xff9ea1a2;
        } else if (status == 407) {
            stateStr = "超限经营";
            stateColor = 0xff9ea1a2;
        } else if (status == 500) {
            stateStr = "监管中";
            stateColor = 0xff7fb759;
        }

        return this;
    }
}
