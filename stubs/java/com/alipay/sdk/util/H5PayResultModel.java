/*
 * Stand-in for the Alipay SDK's H5PayResultModel (outcome of a payment taken over from a web
 * page: the page to return to). PayTask never takes a page over here, so none is made.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private String returnUrl;

    public String getReturnUrl() {
        return returnUrl;
    }
}
