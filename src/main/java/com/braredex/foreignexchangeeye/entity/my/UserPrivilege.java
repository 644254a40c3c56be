/*
 * Holds one privilege: name, image and expiredAt as text, plus a list of UserPrivilegeRemarks.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class UserPrivilege implements Serializable {
    /**
     * A string, so deciding whether the privilege has lapsed requires the reader to parse it. It
     * is null when not set.
     */
    private String expiredAt;
    private String image;
    private String name;
    private List<UserPrivilegeRemarks> remarks;

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserPrivilegeRemarks> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<UserPrivilegeRemarks> remarks) {
        this.remarks = remarks;
    }
}
