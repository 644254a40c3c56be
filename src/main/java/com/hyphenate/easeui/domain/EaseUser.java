/*
 * Holds a contact's IM user name and the profile fields shown in lists. getNickname falls back to
 * the user name. getInitialLetter derives the sort and group letter from that shown name the first
 * time it is called, using pinyin4j for Chinese characters, and caches it.
 */
package com.hyphenate.easeui.domain;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * A chat contact: the IM user name it is keyed by, plus the profile shown in lists.
 */
public class EaseUser {

    private String username;
    private String nickname;
    /**
     * Cached on the first getInitialLetter call and not reset by setNickname or setUsername.
     */
    private String initialLetter;
    private String imid;
    private String imaccount;
    private String userid;
    private String avatar;
    private String content;
    private String authpic;
    private String vippic;
    private String officialpic;
    private String identityName;
    private String wikinum;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        // A null nickname shows the user name; an empty one is returned as it is.
        return nickname == null ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Letter the contact list sorts and groups by: A-Z from the first character of the shown name
     * (the pinyin initial for a Chinese character), "#" for anything else.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            // For example, a shown name "abc" gives "A" and "3d" gives "#".
            initialLetter = letterOf(getNickname());
        }
        return initialLetter;
    }

    private static String letterOf(String name) {
        // Null or blank names go to '#'.
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        // Returns null for characters that are not Chinese, which leaves c unchanged; for a
        // character with several readings the first is used.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            c = pinyin[0].charAt(0);
        }
        // Only A-Z survive; digits, symbols and accented letters become '#', e.g. '3' gives '#'
        // and 'b' gives 'B'.
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getImaccount() {
        return imaccount;
    }

    public void setImaccount(String imaccount) {
        this.imaccount = imaccount;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthpic() {
        return authpic;
    }

    public void setAuthpic(String authpic) {
        this.authpic = authpic;
    }

    public String getVippic() {
        return vippic;
    }

    public void setVippic(String vippic) {
        this.vippic = vippic;
    }

    public String getOfficialpic() {
        return officialpic;
    }

    public void setOfficialpic(String officialpic) {
        this.officialpic = officialpic;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setWikinum(String wikinum) {
        this.wikinum = wikinum;
    }
}
