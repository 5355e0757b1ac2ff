/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

import java.io.Serializable;

/**
 * A party a message goes to: a user, a room or a group. Serializable (and not Parcelable), as the
 * app puts targets in Intents and reads them back with getSerializableExtra.
 */
public class GotyeChatTarget implements Serializable {
    private static final long serialVersionUID = 1L;

    final GotyeChatTargetType type;
    String name;
    /** Server id of a room or group, given when the server first keeps it; 0 before, and for users. */
    long id;

    GotyeChatTarget(GotyeChatTargetType type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Identity in the store: a user by name, a room or group by id (by name before it has one). */
    String key() {
        if (type == GotyeChatTargetType.GotyeChatTargetTypeUser || id <= 0) {
            return type.name() + ":" + name;
        }
        return type.name() + "#" + id;
    }
}
