/*
 * Envelope of error code, request id and Data, where Data is a plain String rather than a nested
 * bean.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class PubliCloudBean implements Serializable {

    private int ErrorCode;
    /**
     * Null until set; callers that need structure must parse the string themselves.
     */
    private String Data;
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
