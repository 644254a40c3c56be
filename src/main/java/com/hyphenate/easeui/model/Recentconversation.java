/*
 * Pairs an imid string with an int type that starts at 0.
 */
package com.hyphenate.easeui.model;

public class Recentconversation {
    public int type=0;
    public String imid;
}
