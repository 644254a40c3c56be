/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMConferenceManager: conference calls. There is no
 * media server here, so no conference is ever joined: the member list is empty.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConferenceManager {

    EMConferenceManager() {
    }

    public List<EMConferenceMember> getConferenceMemberList() {
        return new ArrayList<>();
    }
}
