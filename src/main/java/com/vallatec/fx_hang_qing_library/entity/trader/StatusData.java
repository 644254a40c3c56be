/*
 * Turns an int status into a label string and a colour int for display. invoke() performs the
 * mapping and returns the same object, so a caller can chain getStateStr and getStateColor onto
 * it. The ResultBean passed to the constructor is stored alongside the status.
 */
package com.vallatec.fx_hang_qing_library.entity.trader;

import java.io.Serializable;

import protect.strings.StringDecoder;

public class StatusData implements Serializable {
    private TraderRegulatorResponse.ContentBean.ResultBean resultBean;
    private int status;
    private String stateStr;
    private int stateColor;

    /**
     * There is no setter for status, so repeated invoke calls on one object always yield the same
     * label and colour.
     */
    public StatusData(TraderRegulatorResponse.ContentBean.ResultBean resultBean, int status) {
        this.resultBean = resultBean;
        this.status = status;
    }

    /**
     * Returns null until invoke has run, because only invoke assigns stateStr.
     */
    public String getStateStr() {
        return stateStr;
    }

    public int getStateColor() {
        return stateColor;
    }

    // Maps the status code to a display label and colour; unknown codes leave both empty.
    public StatusData invoke() {
        // The reset matters on the path where no case matches: stateStr then reads as an empty
        // string rather than null.
        stateStr = "";
        stateColor = 0;
        switch (status) {
            case 0:
                stateStr = StringDecoder.decode("kevdkOjSkP3Bkff2");
                // Seven codes (0, 401, 403, 404, 408, 517 and 209) share this colour; for example,
                // new StatusData(r, 404).invoke() yields colour 0xfffa4f1a together with that
                // case's decoded label.
                stateColor = 0xfffa4f1a;
                break;
            case 401:
                stateStr = StringDecoder.decode("kevdkfn_ker0");
                stateColor = 0xfffa4f1a;
                break;
            case 403:
                stateStr = StringDecoder.decode("ksDFkeXTnuP3");
                stateColor = 0xfffa4f1a;
                break;
            case 404:
                stateStr = StringDecoder.decode("ksDFkcTfnuP3");
                stateColor = 0xfffa4f1a;
                break;
            case 408:
                stateStr = StringDecoder.decode("ksDFn8jwkevo");
                stateColor = 0xfffa4f1a;
                break;
            case 517:
                stateStr = StringDecoder.decode("n8Hynu7nkMz4n-fS");
                stateColor = 0xfffa4f1a;
                break;
            case 209:
                stateStr = StringDecoder.decode("kOzmkNnWktrvkOHm");
                stateColor = 0xfffa4f1a;
                break;
            case 205:
                stateStr = StringDecoder.decode("ktLgkP77");
                // 205 is the only code given 0xffef7561, and 600 below is the only one given
                // 0xff7fb759.
                stateColor = 0xffef7561;
                break;
            case 600:
                stateStr = StringDecoder.decode("kOzmkNnWk8_a");
                stateColor = 0xff7fb759;
                break;

        }
        return this;
    }
}
