/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMConferenceMember: a member of a conference call.
 */
package com.hyphenate.chat;

public class EMConferenceMember {

    public final String memberName;

    EMConferenceMember(String memberName) {
        this.memberName = memberName;
    }
}
