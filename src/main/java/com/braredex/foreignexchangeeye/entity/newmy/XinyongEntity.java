/*
 * Carries only a top-level Success flag, which reads false until setSuccess(true) is called.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class XinyongEntity implements Serializable {
    private boolean Success;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
