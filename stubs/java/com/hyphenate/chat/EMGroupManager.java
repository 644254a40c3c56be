/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMGroupManager: the groups known on this device,
 * in memory (there is no IM server to fetch from). The app's own server manages groups; a
 * group becomes known here through addGroup (stand-in only: what the IM server would sync).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /** Stand-in only: makes a group known on this device (replacing one with the same id). */
    public synchronized void addGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    /** The known group with this id, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** No IM server: the known group; an unknown group is an error, as on the server. */
    public synchronized EMGroup getGroupFromServer(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new IllegalArgumentException("group not found: " + groupId);
        }
        return group;
    }

    /** One page of the group's members (owner excluded); cursor "" or null starts at the first. */
    public synchronized EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) {
        List<String> members = getGroupFromServer(groupId).getMembers();
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            start = Math.min(Integer.parseInt(cursor), members.size());
        }
        int end = Math.min(members.size(), start + Math.max(1, pageSize));
        String next = end < members.size() ? String.valueOf(end) : "";
        return new EMCursorResult<String>(new ArrayList<>(members.subList(start, end)), next);
    }
}
