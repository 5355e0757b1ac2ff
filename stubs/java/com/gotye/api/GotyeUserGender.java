/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * Gender filter of a user search. The stand-in keeps no gender for its users and the tree reads no
 * constant, so there is none; a search passes null.
 */
public enum GotyeUserGender {
}
