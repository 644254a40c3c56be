package com.braredex.foreignexchangeeye.entity.newmy;

/**
 * EventBus message with a picked region: province, city and county ids and names, the address
 * code and the area flag.
 */
public class ShemshiData {

    public short m_nType;
    public String sheng_id;
    public String sheng_name;
    public String shi_id;
    public String shi_name;
    public String qu_id;
    public String qu_name;
    public String zidingyi;
    public String areaFlag;

    public ShemshiData(short m_nType, String sheng_id, String sheng_name, String shi_id, String shi_name,
                       String qu_id, String qu_name, String zidingyi, String areaFlag) {
        this.m_nType = m_nType;
        this.sheng_id = sheng_id;
        this.sheng_name = sheng_name;
        this.shi_id = shi_id;
        this.shi_name = shi_name;
        this.qu_id = qu_id;
        this.qu_name = qu_name;
        this.zidingyi = zidingyi;
        this.areaFlag = areaFlag;
    }
}
