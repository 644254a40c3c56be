/*
 * Converts an int status into a label and a colour int. invoke() does the mapping and returns
 * this, so calls chain as new TraderStatusData(code).invoke().getStateColor().
 */
package com.vallatec.fx_hang_qing_library.entity.trader;

import java.io.Serializable;

import protect.strings.StringDecoder;

public class TraderStatusData implements Serializable {
    private int status;
    private String stateStr;
    private int stateColor;

    public TraderStatusData(int status) {
        this.status = status;
    }

    /**
     * Both getters return null and 0 until invoke runs, because only invoke assigns these fields.
     */
    public String getStateStr() {
        return stateStr;
    }

    public int getStateColor() {
        return stateColor;
    }

    // Maps the status code to a display label and colour; unknown codes leave both empty.
    public TraderStatusData invoke() {
        stateStr = "";
        stateColor = 0;
        // Codes 0, 400, 405, 404 and 410 share 0xffef7561, 409 and 407 share 0xff9ea1a2, and 500
        // alone gets 0xff7fb759; for example, 407 fails six tests before matching and ends with
        // 0xff9ea1a2.
        if (status == 0) {
            stateStr = StringDecoder.decode("kevdkOjSkP3Bkff2");
            stateColor = 0xffef7561;
        } else if (status == 400) {
            stateStr = StringDecoder.decode("keDXkOzmkNnW");
            stateColor = 0xffef7561;
        } else if (status == 405) {
            stateStr = StringDecoder.decode("ktLgkP77");
            stateColor = 0xffef7561;
        } else if (status == 404) {
            stateStr = StringDecoder.decode("kOzmkNnWktPGkeL_");
            stateColor = 0xffef7561;
        } else if (status == 410) {
            stateStr = StringDecoder.decode("kOzmkNnWk8_6ke_5");
            stateColor = 0xffef7561;
        } else if (status == 409) {
            stateStr = StringDecoder.decode("kOzmkNnWktrvkOHm");
            stateColor = 0xff9ea1a2;
        } else if (status == 407) {
            stateStr = StringDecoder.decode("n8Hynu7nkMz4n-fS");
            stateColor = 0xff9ea1a2;
        } else if (status == 500) {
            stateStr = StringDecoder.decode("kOzmkNnWk8_a");
            stateColor = 0xff7fb759;
        }
        return this;
    }
}
