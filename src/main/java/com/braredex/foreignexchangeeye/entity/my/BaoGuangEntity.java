/*
 * Carries a single succeed flag, which reads false until setSucceed(true) is called.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class BaoGuangEntity implements Serializable {
    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
