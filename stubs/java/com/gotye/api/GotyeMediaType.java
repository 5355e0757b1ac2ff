/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * Kind of the media a message or a download carries.
 */
public enum GotyeMediaType {
    GotyeMediaTypeImage,
    GotyeMediaTypeAudio
}
