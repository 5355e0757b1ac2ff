/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * A group: kept by the stand-in's server with its owner and members once createGroup has given it
 * an id. No caller in the tree builds one; the name constructor is what createGroup needs.
 */
public class GotyeGroup extends GotyeChatTarget {
    private static final long serialVersionUID = 1L;

    /** Icon path given by createGroup or reqModifyGroupInfo. */
    String iconPath;

    public GotyeGroup(String name) {
        super(GotyeChatTargetType.GotyeChatTargetTypeGroup, name);
    }
}
