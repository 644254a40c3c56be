package com.braredex.foreignexchangeeye.view.firstpage.help.model;

/**
 * EventBus message: type says what happened, date carries an optional text.
 */
public class MessageHelpYou {

    public int type;
    public String date;

    public MessageHelpYou(int type, String date) {
        this.type = type;
        this.date = date;
    }
}
