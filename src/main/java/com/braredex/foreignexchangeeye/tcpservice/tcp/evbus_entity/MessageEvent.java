/*
 * An event object that carries a short type code plus one of three payloads, chosen by which
 * constructor builds it: a map, a single string, or a group of address, contact and code strings.
 * Only the fields that the chosen constructor sets are filled, and the rest stay null. The
 * address-style fields have getters only, except the Taiwan codes and the two-character code,
 * which also have setters.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity;

import java.util.Map;

public class   MessageEvent {
    public short m_nType;
  /**
   * Filled only by the map constructor, and null when the object is built any other way.
   */
  public Map<String,Object> map;
  /**
   * Filled only by the constructor that takes a type and a string.
   */
  public String date;
    private String nationalCode;
    private String areaCode;
    private String encryptedP;
    private String province;
    private String city;
    private String county;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String address;
    private String nationalFlag;
    private String phonenumber;
    private String contact;
    private String adId;
    private String taiwancode;
    private String taiwanencryptedcode;

    public String getTwoCharCode() {
        return twoCharCode;
    }

    public void setTwoCharCode(String twoCharCode) {
        this.twoCharCode = twoCharCode;
    }

    /**
     * Declared after its accessors, and like the other address fields it is set only by the long
     * constructor or by its setter.
     */
    private String twoCharCode;
    public String getTaiwancode() {
        return taiwancode;
    }

    public void setTaiwancode(String taiwancode) {
        this.taiwancode = taiwancode;
    }

    public String getTaiwanencryptedcode() {
        return taiwanencryptedcode;
    }

    public void setTaiwanencryptedcode(String taiwanencryptedcode) {
        this.taiwanencryptedcode = taiwanencryptedcode;
    }

    public String getAdId() {
        return adId;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getContact() {
        return contact;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEncryptedP() {
        return encryptedP;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getAddress() {
        return address;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public MessageEvent(short type, Map<String,Object> map) {
        this.m_nType = type;
        this.map = map;
    }
    public MessageEvent(short type, String date) {
        this.m_nType = type;
        this.date = date;
    }
  /**
   * Takes the type, then seventeen strings in a fixed positional order. Because all of them are
   * Strings, swapping two arguments at a call site still compiles and goes unnoticed. The map and
   * date fields stay null with this constructor.
   */
  public MessageEvent(short type, String nationalCode, String areaCode, String encryptedP, String province, String city, String county, String provinceCode, String cityCode, String countyCode, String address, String nationalFlag, String phonenumber, String contact, String adId, String taiwancode, String taiwanencryptedcode, String twoCharCode) {
    this.m_nType = type;
    this.nationalCode=nationalCode;
    this.areaCode=areaCode;
    this.encryptedP=encryptedP;
    this.province=province;
    this.city=city;
    this.county=county;
    this.provinceCode=provinceCode;
    this.cityCode=cityCode;
    this.countyCode=countyCode;
    this.address=address;
    this.nationalFlag=nationalFlag;
    this.phonenumber=phonenumber;
    this.contact=contact;
    this.adId=adId;
    this.taiwancode=taiwancode;
    this.taiwanencryptedcode=taiwanencryptedcode;
   this.twoCharCode=twoCharCode;
  }
}
