/*
 * Holds the three values of a passed captcha; SerializedName binds each field to its geetest_ key,
 * so Gson fills the camel-case fields from snake-case keys.
 */
package com.velsania.wikibit.geetest;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a passed captcha.
 */
public class Ap2Entity {
    @SerializedName("geetest_challenge")
    private String geetestChallenge;
    @SerializedName("geetest_validate")
    private String geetestValidate;
    @SerializedName("geetest_seccode")
    private String geetestSeccode;

    public String getGeetestChallenge() {
        return geetestChallenge;
    }

    public String getGeetestValidate() {
        return geetestValidate;
    }

    public String getGeetestSeccode() {
        return geetestSeccode;
    }
}
