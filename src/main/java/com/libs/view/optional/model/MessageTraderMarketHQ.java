package com.libs.view.optional.model;

import java.util.ArrayList;

/**
 * EventBus payload of a spread-socket "02" line: the raw text and its parsed records.
 */
public class MessageTraderMarketHQ {

    public String action;
    public String response;
    public ArrayList<TraderMarketHQ> list;

    public MessageTraderMarketHQ(String action, String response, ArrayList<TraderMarketHQ> list) {
        this.action = action;
        this.response = response;
        this.list = list;
    }
}
