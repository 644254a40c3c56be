/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMContactManager: the signed-in user's IM
 * contacts and block list, in memory (no IM server).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final Map<String, Set<String>> blackList = new HashMap<>();

    EMContactManager() {
    }

    public synchronized List<String> getAllContactsFromServer() {
        return new ArrayList<>(of(contacts));
    }

    /**
     * Adds the contact at once and ignores reason, whereas the SDK only sends a friend request
     * that the other user must accept.
     */
    public synchronized void addContact(String username, String reason) {
        of(contacts).add(username);
    }

    public synchronized void deleteContact(String username) {
        of(contacts).remove(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(of(blackList));
    }

    public synchronized void addUserToBlackList(String username, boolean both) {
        of(blackList).add(username);
    }

    public synchronized void removeUserFromBlackList(String username) {
        of(blackList).remove(username);
    }

    private Set<String> of(Map<String, Set<String>> byUser) {
        String user = EMClient.getInstance().getCurrentUser();
        Set<String> set = byUser.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            byUser.put(user, set);
        }
        return set;
    }
}
