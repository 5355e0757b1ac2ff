/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * State of a message: made, kept by the server (unread by its receiver), refused, or read by its
 * receiver.
 */
public enum GotyeMessageStatus {
    GotyeMessageStatusCreated,
    GotyeMessageStatusSent,
    GotyeMessageStatusSendFailed,
    GotyeMessageStatusRead
}
