/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM server, in process: what it keeps lives as long as the process (static), across logins and
 * across GotyeAPI.init. Users are known by name from their first login or mention. Messages are kept
 * per conversation: a pair of users, or one room or group. What is addressed to a user who is not the
 * one logged in waits here until that user asks for offline messages.
 */
final class ImServer {

    /** Status codes of the stand-in (0 is success, as the app expects). */
    static final int CODE_OK = 0;
    static final int CODE_INVALID_ARGUMENT = 1;
    static final int CODE_NOT_LOGGED_IN = 2;
    static final int CODE_NOT_FOUND = 3;
    static final int CODE_NOT_ALLOWED = 4;

    /** Size of one page of the paged lists (pages count from 0). */
    static final int PAGE_SIZE = 10;

    /** A group event waiting for, or going to, one user. */
    interface Event {
        void fire(GotyeDelegate delegate);
    }

    static final class Group {
        final GotyeGroup group;
        String owner;
        final List<String> members = new ArrayList<String>();

        Group(GotyeGroup group, String owner) {
            this.group = group;
            this.owner = owner;
            members.add(owner);
        }
    }

    static final class Room {
        final GotyeRoom room;
        final List<String> members = new ArrayList<String>();

        Room(GotyeRoom room) {
            this.room = room;
        }
    }

    private static long lastId = 0;
    private static final Map<String, GotyeUser> USERS = new LinkedHashMap<String, GotyeUser>();
    private static final Map<String, List<GotyeMessage>> CONVERSATIONS =
            new LinkedHashMap<String, List<GotyeMessage>>();
    /** Per user name: messages (GotyeMessage), notifies (GotyeNotify) and group events (Event). */
    private static final Map<String, List<Object>> PENDING = new HashMap<String, List<Object>>();
    static final Map<String, List<GotyeUser>> FRIENDS = new HashMap<String, List<GotyeUser>>();
    static final Map<String, List<GotyeUser>> BLOCKED = new HashMap<String, List<GotyeUser>>();
    static final List<Group> GROUPS = new ArrayList<Group>();
    static final List<Room> ROOMS = new ArrayList<Room>();
    /** Per user name: conversation keys pinned to the top of the session list. */
    static final Map<String, Set<String>> TOP_SESSIONS = new HashMap<String, Set<String>>();
    /** Per user name: deleted sessions, with the last message dbId they had when deleted. */
    static final Map<String, Map<String, Long>> DELETED_SESSIONS =
            new HashMap<String, Map<String, Long>>();

    private ImServer() {
    }

    static synchronized long newId() {
        return ++lastId;
    }

    /** The user of that name, made known on first use. */
    static synchronized GotyeUser user(String name) {
        GotyeUser user = USERS.get(name);
        if (user == null) {
            user = new GotyeUser(name);
            USERS.put(name, user);
        }
        return user;
    }

    static synchronized GotyeUser findUser(String name) {
        return USERS.get(name);
    }

    /** Known users whose name contains the given text (all of them for a blank text). */
    static synchronized List<GotyeUser> searchUsers(String text) {
        List<GotyeUser> found = new ArrayList<GotyeUser>();
        for (GotyeUser user : USERS.values()) {
            if (text == null || text.isEmpty() || user.getName().contains(text)) {
                found.add(user);
            }
        }
        return found;
    }

    static <T> List<T> listOf(Map<String, List<T>> map, String owner) {
        List<T> list = map.get(owner);
        if (list == null) {
            list = new ArrayList<T>();
            map.put(owner, list);
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int pageIndex) {
        List<T> page = new ArrayList<T>();
        int start = Math.max(pageIndex, 0) * PAGE_SIZE;
        for (int i = start; i < all.size() && page.size() < PAGE_SIZE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static int indexOfUser(List<? extends GotyeChatTarget> users, String name) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    static Group findGroup(GotyeChatTarget target) {
        if (target == null) {
            return null;
        }
        for (Group group : GROUPS) {
            if (target.id > 0 ? group.group.id == target.id
                    : group.group.getName().equals(target.getName())) {
                return group;
            }
        }
        return null;
    }

    static Room findRoom(GotyeChatTarget target) {
        if (target == null) {
            return null;
        }
        for (Room room : ROOMS) {
            if (target.id > 0 ? room.room.id == target.id
                    : room.room.getName().equals(target.getName())) {
                return room;
            }
        }
        return null;
    }

    /**
     * Key of the conversation between a user and a target: the pair of user names in order, or the
     * room or group itself.
     */
    static String conversationKey(String me, GotyeChatTarget target) {
        if (target.type == GotyeChatTargetType.GotyeChatTargetTypeUser) {
            String other = target.getName();
            String pair = me.compareTo(other) <= 0 ? me + "\n" + other : other + "\n" + me;
            return "users:" + pair;
        }
        GotyeChatTarget kept = target.type == GotyeChatTargetType.GotyeChatTargetTypeGroup
                ? (findGroup(target) == null ? null : findGroup(target).group)
                : (findRoom(target) == null ? null : findRoom(target).room);
        return (kept == null ? target : kept).key();
    }

    static String conversationKey(GotyeMessage message) {
        return conversationKey(message.getSender().getName(), message.getReceiver());
    }

    /** The kept messages of a conversation, oldest first (the list itself; empty when none). */
    static List<GotyeMessage> conversation(String key) {
        List<GotyeMessage> messages = CONVERSATIONS.get(key);
        return messages == null ? new ArrayList<GotyeMessage>() : messages;
    }

    static Map<String, List<GotyeMessage>> conversations() {
        return CONVERSATIONS;
    }

    static void keep(GotyeMessage message) {
        listOf(CONVERSATIONS, conversationKey(message)).add(message);
    }

    static GotyeMessage findMessage(long dbId) {
        for (List<GotyeMessage> messages : CONVERSATIONS.values()) {
            for (GotyeMessage message : messages) {
                if (message.getDbId() == dbId) {
                    return message;
                }
            }
        }
        return null;
    }

    static void deleteMessage(long dbId) {
        for (List<GotyeMessage> messages : CONVERSATIONS.values()) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getDbId() == dbId) {
                    messages.remove(i);
                }
            }
        }
    }

    static void clearConversation(String key) {
        CONVERSATIONS.remove(key);
    }

    /** The users a kept message goes to: the receiving user, or the other members of a group. */
    static List<String> recipients(GotyeMessage message) {
        List<String> names = new ArrayList<String>();
        GotyeChatTarget receiver = message.getReceiver();
        if (receiver.type == GotyeChatTargetType.GotyeChatTargetTypeUser) {
            names.add(receiver.getName());
        } else if (receiver.type == GotyeChatTargetType.GotyeChatTargetTypeGroup) {
            Group group = findGroup(receiver);
            for (String name : group.members) {
                if (!name.equals(message.getSender().getName())) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * Hands a message, notify or event to a user: at once through the GotyeAPI when that user is the
     * one logged in, otherwise kept until the user asks for offline messages.
     */
    static void deliver(String userName, Object item) {
        GotyeAPI api = GotyeAPI.current();
        if (api != null && api.isLoggedInAs(userName)) {
            api.dispatch(item);
        } else {
            listOf(PENDING, userName).add(item);
        }
    }

    static List<Object> takePending(String userName) {
        List<Object> items = PENDING.remove(userName);
        return items == null ? new ArrayList<Object>() : items;
    }

    static Set<String> topSessions(String userName) {
        Set<String> keys = TOP_SESSIONS.get(userName);
        if (keys == null) {
            keys = new HashSet<String>();
            TOP_SESSIONS.put(userName, keys);
        }
        return keys;
    }

    static Map<String, Long> deletedSessions(String userName) {
        Map<String, Long> keys = DELETED_SESSIONS.get(userName);
        if (keys == null) {
            keys = new HashMap<String, Long>();
            DELETED_SESSIONS.put(userName, keys);
        }
        return keys;
    }
}
