/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * Kind of a notify: an invitation into a group, a request to join one, and the owner's reply to it.
 */
public enum GotyeNotifyType {
    GotyeNotifyTypeGroupInvite,
    GotyeNotifyTypeJoinGroupRequest,
    GotyeNotifyTypeJoinGroupReply
}
