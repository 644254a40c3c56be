package com.libs.view.optional.model;

/**
 * EventBus payload of a spread-socket heartbeat line.
 */
public class MessageTraderMarketHeart {

    /** 0 = heartbeat received. */
    public int action;
    public String response;

    public MessageTraderMarketHeart(int action, String response) {
        this.action = action;
        this.response = response;
    }
}
