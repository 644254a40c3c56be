/*
 * Stand-in for the Geetest captcha SDK's GT3ServiceNode (which captcha server region to use).
 */
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA,
    NODE_NORTH_AMERICA
}
