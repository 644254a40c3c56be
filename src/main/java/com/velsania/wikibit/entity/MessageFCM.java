/*
 * Holder for a push message, built either from a JSON string or from a string map, with both
 * constructors reading the same keys. Top-level values go through the setters. Code, country,
 * language, type and one more value are grouped into a new MessageExtras, and only the map
 * constructor also copies a large-icon value. A failure while reading is printed and leaves the
 * fields that were not yet set as null.
 */
package com.velsania.wikibit.entity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class MessageFCM {

    /**
     * Package-private, and null until a constructor's setters run.
     */
    String n_title;
    String n_content;
    String _j_data_;
    String msg_id;
    String rom_type;
    String show_type;
    MessageExtras n_extras;

    public MessageFCM(String jsonData) {
        try {
            // Malformed JSON throws JSONException here, so every field, n_extras included, stays
            // null.
            JSONObject jsonObject = new JSONObject(jsonData);
            // optString yields an empty string for a missing key, whereas Map.get in the other
            // constructor yields null.
            String msg_id = jsonObject.optString(StringDecoder.decode("GgQQKB4T"));
            String n_title = jsonObject.optString(StringDecoder.decode("GSgDHgMbEg"));
            String n_content = jsonObject.optString(StringDecoder.decode("GSgUGBkDEhkD"));
            String _j_data_ = jsonObject.optString(StringDecoder.decode("KB0oExYDFig"));
            String rom_type = jsonObject.optString(StringDecoder.decode("BRgaKAMOBxI"));
            String show_type = jsonObject.optString(StringDecoder.decode("BB8YACgDDgcS"));
            String code = jsonObject.optString(StringDecoder.decode("NBgTEg"));
            String countryCode = jsonObject.optString(StringDecoder.decode("FBgCGQMFDjQYExI"));
            String languageCode = jsonObject.optString(StringDecoder.decode("GxYZEAIWEBI0GBMS"));
            String type = jsonObject.optString(StringDecoder.decode("Aw4HEg"));
            String velsania = jsonObject.optString(StringDecoder.decode("AB4cHhEP"));

            setMsg_id(msg_id);
            set_j_data_(_j_data_);
            setN_content(n_content);
            setN_title(n_title);
            setRom_type(rom_type);
            setShow_type(show_type);
            // The extras object is always created once parsing succeeds, even when all of its
            // values are empty.
            MessageExtras messageExtras = new MessageExtras();
            messageExtras.setCode(code);
            messageExtras.setCountryCode(countryCode);
            messageExtras.setLanguageCode(languageCode);
            messageExtras.setType(type);
            messageExtras.setVelsania(velsania);
            setN_extras(messageExtras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null map throws NullPointerException on the first get; the broad catch absorbs it and
     * leaves all fields null.
     */
    public MessageFCM(Map<String, String> map) {
        try {
            String msg_id = map.get(StringDecoder.decode("GgQQKB4T"));
            String n_title = map.get(StringDecoder.decode("GSgDHgMbEg"));
            String n_content = map.get(StringDecoder.decode("GSgUGBkDEhkD"));
            String _j_data_ = map.get(StringDecoder.decode("KB0oExYDFig"));
            String rom_type = map.get(StringDecoder.decode("BRgaKAMOBxI"));
            String show_type = map.get(StringDecoder.decode("BB8YACgDDgcS"));
            String code = map.get(StringDecoder.decode("NBgTEg"));
            String countryCode = map.get(StringDecoder.decode("FBgCGQMFDjQYExI"));
            String languageCode = map.get(StringDecoder.decode("GxYZEAIWEBI0GBMS"));
            String type = map.get(StringDecoder.decode("Aw4HEg"));
            String velsania = map.get(StringDecoder.decode("AB4cHhEP"));
            // Read only by this constructor, so objects built from JSON never have a large icon
            // set.
            String largeIcon = map.get(StringDecoder.decode("GxYFEBI-FBgZ"));

            setMsg_id(msg_id);
            set_j_data_(_j_data_);
            setN_content(n_content);
            setN_title(n_title);
            setRom_type(rom_type);
            setShow_type(show_type);
            MessageExtras messageExtras = new MessageExtras();
            messageExtras.setCode(code);
            messageExtras.setCountryCode(countryCode);
            messageExtras.setLanguageCode(languageCode);
            messageExtras.setType(type);
            messageExtras.setVelsania(velsania);
            messageExtras.setLargeIcon(largeIcon);
            setN_extras(messageExtras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public String getN_content() {
        return n_content;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getRom_type() {
        return rom_type;
    }

    public void setRom_type(String rom_type) {
        this.rom_type = rom_type;
    }

    /**
     * Returns the raw string as received; nothing here parses it.
     */
    public String get_j_data_() {
        return _j_data_;
    }

    public void set_j_data_(String _j_data_) {
        this._j_data_ = _j_data_;
    }

    /**
     * Null when construction failed before setN_extras ran.
     */
    public MessageExtras getN_extras() {
        return n_extras;
    }

    public void setN_extras(MessageExtras n_extras) {
        this.n_extras = n_extras;
    }
}
