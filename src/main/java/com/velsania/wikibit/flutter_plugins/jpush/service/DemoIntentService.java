package com.velsania.wikibit.flutter_plugins.jpush.service;

/**
 * Push (Getui) client events of the second version: holds the client id the push SDK hands over;
 * null until one arrives (the push stand-in never registers, so it stays null).
 */
public class DemoIntentService {

    public static String push_clientid;
}
