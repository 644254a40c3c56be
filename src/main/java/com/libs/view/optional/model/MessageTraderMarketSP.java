package com.libs.view.optional.model;

import java.util.ArrayList;

/**
 * EventBus payload of a spread-socket "01" line: the raw text and its parsed records.
 */
public class MessageTraderMarketSP {

    public String action;
    public String response;
    public ArrayList<TraderMarketSP> list;

    public MessageTraderMarketSP(String action, String response, ArrayList<TraderMarketSP> list) {
        this.action = action;
        this.response = response;
        this.list = list;
    }
}
