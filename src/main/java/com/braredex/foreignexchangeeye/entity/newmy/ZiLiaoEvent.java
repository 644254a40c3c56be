package com.braredex.foreignexchangeeye.entity.newmy;

/**
 * EventBus message: m_nType says what happened; date carries an id or text, type a position or
 * count, falg a state flag, title and image the share text and picture.
 */
public class ZiLiaoEvent {

    public short m_nType;
    public String date;
    public int type;
    public boolean falg;
    public String title;
    public String image;

    public ZiLiaoEvent(short m_nType, String date) {
        this.m_nType = m_nType;
        this.date = date;
    }

    public ZiLiaoEvent(short m_nType, String date, int type) {
        this.m_nType = m_nType;
        this.date = date;
        this.type = type;
    }

    public ZiLiaoEvent(short m_nType, String date, int type, boolean falg) {
        this.m_nType = m_nType;
        this.date = date;
        this.type = type;
        this.falg = falg;
    }

    public ZiLiaoEvent(short m_nType, String date, int type, String title, String image) {
        this.m_nType = m_nType;
        this.date = date;
        this.type = type;
        this.title = title;
        this.image = image;
    }
}
