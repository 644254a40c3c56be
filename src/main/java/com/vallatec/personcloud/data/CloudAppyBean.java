/*
 * Carries an engine name, an engine password and site information as plain strings in a
 * serializable object, with no checks on any of them; each field stays null until its setter runs.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class CloudAppyBean implements Serializable {

    private String engineName;
    private String enginePassword;
    private String siteInfo;

    public String getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(String siteInfo) {
        this.siteInfo = siteInfo;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public String getEnginePassword() {
        return enginePassword;
    }

    public void setEnginePassword(String enginePassword) {
        this.enginePassword = enginePassword;
    }
}
