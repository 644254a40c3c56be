package com.libs.view.optional.model;

/**
 * EventBus payload about the spread socket connection itself.
 */
public class MessageGregSocket {

    public int action;
    public String response;

    public MessageGregSocket(int action, String response) {
        this.action = action;
        this.response = response;
    }
}
