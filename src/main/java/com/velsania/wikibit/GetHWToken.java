package com.velsania.wikibit;

/**
 * Receives the Huawei push token once the host activity has it (MainActivity.getToken).
 */
public interface GetHWToken {
    void huaiWeiToken(String token);
}
