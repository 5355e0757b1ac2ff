/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * A chat room: the stand-in's server keeps it from the first enterRoom, with the users now in it.
 * No caller in the tree builds one; the name constructor is what enterRoom needs.
 */
public class GotyeRoom extends GotyeChatTarget {
    private static final long serialVersionUID = 1L;

    public GotyeRoom(String name) {
        super(GotyeChatTargetType.GotyeChatTargetTypeRoom, name);
    }
}
