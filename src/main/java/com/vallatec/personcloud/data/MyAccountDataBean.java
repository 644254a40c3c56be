package com.vallatec.personcloud.data;

/**
 * One name/value row of the cloud account screen.
 */
public class MyAccountDataBean {
    private String name;
    private String data;
    private String currency; //kept with the value; the label already names it

    public MyAccountDataBean(String name, String data, String currency) {
        this.name = name;
        this.data = data;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getCurrency() {
        return currency;
    }
}
