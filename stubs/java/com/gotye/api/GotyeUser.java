/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * An IM user, known by its account name.
 */
public class GotyeUser extends GotyeChatTarget {
    private static final long serialVersionUID = 1L;

    /** Head image path given by reqModifyUserInfo. */
    String headImgPath;

    public GotyeUser(String name) {
        super(GotyeChatTargetType.GotyeChatTargetTypeUser, name);
    }
}
