/*
 * Carries a flat reply of an mid string, a message and a success flag, with no nested types.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

import java.io.Serializable;

public class ReturnResultResponse implements Serializable {
    private String mid;
    private String msg;
    /**
     * Capitalized field that isSuccess reads; false until set.
     */
    private boolean Success;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
