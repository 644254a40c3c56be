/*
 * Stand-in for the one-tap phone-number login SDK's AuthUIConfig (gatewayauth): look of the
 * SDK's login page. The page never shows here; the settings are only kept.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private String privacyOneName;
    private String privacyOneUrl;
    private boolean lightColor;
    private boolean privacyState;
    private boolean checkboxHidden;
    private int statusBarColor;
    private int navColor;
    private String navText;
    private String logBtnBackgroundPath;
    private String navReturnImgPath;
    private boolean logoHidden;
    private boolean switchAccHidden;
    private String sloganText;

    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            config.lightColor = lightColor;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            config.checkboxHidden = hidden;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            config.logBtnBackgroundPath = path;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
