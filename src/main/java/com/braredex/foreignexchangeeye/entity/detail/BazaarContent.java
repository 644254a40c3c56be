/*
 * Holds one content record: ids, a title with label text and label background, an add time,
 * status, feedback, a nickname, integer type and identity codes, solved and realname flags, a list
 * of banner strings and a list of ConInfoBean rows with key, value and colour. It can be built
 * empty and filled by setters, or built in one call by the sixteen-argument constructor. Lists are
 * stored by reference, so changes made through a returned list show up in this object.
 */
package com.braredex.foreignexchangeeye.entity.detail;

import java.util.List;

public class BazaarContent {

    /**
     * Prints every field except is_realname; each of the two lists is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "BazaarContent{" +
                "content_id='" + content_id + '\'' +
                ", exposer_id='" + exposer_id + '\'' +
                ", con_title='" + con_title + '\'' +
                ", titlt_label='" + titlt_label + '\'' +
                ", titlt_label_bg='" + titlt_label_bg + '\'' +
                ", add_time='" + add_time + '\'' +
                ", feed_back='" + feed_back + '\'' +
                ", status='" + status + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", content_type=" + content_type +
                ", is_solved=" + is_solved +
                ", confirm_identity=" + confirm_identity +
                ", user_id='" + user_id + '\'' +
                ", con_banner=" + con_banner +
                ", con_info=" + con_info +
                '}';
    }

    public boolean isIs_realname() {
        return is_realname;
    }

    public void setIs_realname(boolean is_realname) {
        this.is_realname = is_realname;
    }

    /**
     * Times such as add_time are plain strings; nothing here parses or validates them.
     */
    private String status;
    private String feed_back;
    private String content_id;
    private String exposer_id;
    private String con_title;
    private String titlt_label;
    private String titlt_label_bg;
    private String add_time;
    private String user_nickname;
    /**
     * No check limits this int here; any value the caller passes is stored.
     */
    private int    content_type;
    private boolean is_solved;
    private int     confirm_identity;
    private String user_id;
    private boolean is_realname;
    private List<String>      con_banner;
    private List<ConInfoBean> con_info;

    /**
     * Leaves every String and List null, the ints at 0 and the booleans false, so callers must not
     * assume the lists exist.
     */
    public BazaarContent() {
    }

    /**
     * Parameter order differs from field order. feed_back and status come after user_id, and
     * is_realname comes last after the two lists, so positional calls must follow this signature.
     */
    public BazaarContent(String content_id, String exposer_id, String con_title, String titlt_label, String titlt_label_bg, String add_time, String user_nickname, int content_type, boolean is_solved, int confirm_identity, String user_id, String feed_back, String status, List<String> con_banner, List<ConInfoBean> con_info, boolean is_realname) {
        this.content_id = content_id;
        this.exposer_id = exposer_id;
        this.con_title = con_title;
        this.titlt_label = titlt_label;
        this.titlt_label_bg = titlt_label_bg;
        this.add_time = add_time;
        this.user_nickname = user_nickname;
        this.content_type = content_type;
        this.is_solved = is_solved;
        this.confirm_identity = confirm_identity;
        this.user_id = user_id;
        this.feed_back = feed_back;
        this.status = status;
        this.con_banner = con_banner;
        this.con_info = con_info;
        this.is_realname = is_realname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The accessor names use Feedback while the field is feed_back, so any code that derives
     * property names from getters sees feedback, not feed_back.
     */
    public String getFeedback() {
        return feed_back;
    }

    public void setFeedback(String feed_back) {
        this.feed_back = feed_back;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getExposer_id() {
        return exposer_id;
    }

    public void setExposer_id(String exposer_id) {
        this.exposer_id = exposer_id;
    }

    public String getCon_title() {
        return con_title;
    }

    public void setCon_title(String con_title) {
        this.con_title = con_title;
    }

    public String getTitlt_label() {
        return titlt_label;
    }

    public void setTitlt_label(String titlt_label) {
        this.titlt_label = titlt_label;
    }

    public String getTitlt_label_bg() {
        return titlt_label_bg;
    }

    public void setTitlt_label_bg(String titlt_label_bg) {
        this.titlt_label_bg = titlt_label_bg;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    /**
     * Named isIs_solved because the field is is_solved and boolean getters take the is prefix.
     */
    public boolean isIs_solved() {
        return is_solved;
    }

    public void setIs_solved(boolean is_solved) {
        this.is_solved = is_solved;
    }

    public int getConfirm_identity() {
        return confirm_identity;
    }

    public void setConfirm_identity(int confirm_identity) {
        this.confirm_identity = confirm_identity;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if the list was never set.
     */
    public List<String> getCon_banner() {
        return con_banner;
    }

    public void setCon_banner(List<String> con_banner) {
        this.con_banner = con_banner;
    }

    public List<ConInfoBean> getCon_info() {
        return con_info;
    }

    public void setCon_info(List<ConInfoBean> con_info) {
        this.con_info = con_info;
    }

    /**
     * One labelled row of key and value text plus a colour string; with no constructor, all three
     * start null.
     */
    public static class ConInfoBean {

        private String key;
        private String value;
        private String color;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
