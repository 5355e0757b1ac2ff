/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * Kind of a message.
 */
public enum GotyeMessageType {
    GotyeMessageTypeText,
    GotyeMessageTypeImage,
    GotyeMessageTypeAudio,
    GotyeMessageTypeUserData
}
