/*
 * Holds six string fields that have setters but no getters, so they can only be read through the
 * fields themselves, as a field-based JSON serialiser does; any field never set stays null.
 */
package com.velsania.wikibit.entity;

/**
 * Extra fields of a push message, serialised with it for the Flutter side.
 */
public class MessageExtras {
    private String code;
    private String countryCode;
    private String languageCode;
    private String type;
    /**
     * The field name is also the key it is written under, so renaming it changes the output.
     */
    private String velsania;
    private String largeIcon;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVelsania(String velsania) {
        this.velsania = velsania;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }
}
