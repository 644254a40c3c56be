/*
 * Maps the nested Data.result object, keeping gt, challenge, success, the new_captcha flag and
 * enabled. Gson and fastjson both bind the key new_captcha to the field newCaptcha, so either
 * library reads and writes the same name. ResultDTO has setters for four start values, while
 * enabled has only a getter and keeps what the data held, or false.
 */
package com.velsania.wikibit.geetest;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * Captcha start parameters (gt, challenge, success, new_captcha), read from the register answer
 * {"Data":{"result":{…}}} or built from the Flutter call and handed on as JSON.
 */
public class Ap1Entity {
    private DataDTO Data;

    public DataDTO getData() {
        return Data;
    }

    public static class DataDTO {
        private ResultDTO result;

        public ResultDTO getResult() {
            return result;
        }

        public static class ResultDTO {
            private String gt;
            private String challenge;
            /**
             * success is an int, not a boolean, so the JSON must hold a number such as 1 or 0
             * here.
             */
            private int success;
            /**
             * Both annotations are needed: without one of them, that library would use the key
             * newCaptcha instead of new_captcha.
             */
            @SerializedName("new_captcha")
            @JSONField(name = "new_captcha")
            private boolean newCaptcha;
            private boolean enabled;

            public String getGt() {
                return gt;
            }

            public void setGt(String gt) {
                this.gt = gt;
            }

            public String getChallenge() {
                return challenge;
            }

            public void setChallenge(String challenge) {
                this.challenge = challenge;
            }

            public int getSuccess() {
                return success;
            }

            public void setSuccess(int success) {
                this.success = success;
            }

            public boolean isNewCaptcha() {
                return newCaptcha;
            }

            public void setNewCaptcha(boolean newCaptcha) {
                this.newCaptcha = newCaptcha;
            }

            public boolean isEnabled() {
                return enabled;
            }
        }
    }
}
