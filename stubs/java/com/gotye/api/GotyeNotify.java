/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

/**
 * A notify about a group (invitation, join request, reply), sent by the stand-in's server to one
 * user. The app rebuilds one from broadcast extras and sets dbID by reflection.
 */
public class GotyeNotify {
    private GotyeChatTarget from;
    private GotyeChatTarget sender;
    private GotyeChatTarget receiver;
    private long date;
    private String text;
    private GotyeNotifyType type;
    private long dbID;

    public GotyeNotify() {
    }

    public GotyeChatTarget getFrom() {
        return from;
    }

    public void setFrom(GotyeChatTarget from) {
        this.from = from;
    }

    public GotyeChatTarget getSender() {
        return sender;
    }

    public void setSender(GotyeChatTarget sender) {
        this.sender = sender;
    }

    public GotyeChatTarget getReceiver() {
        return receiver;
    }

    public void setReceiver(GotyeChatTarget receiver) {
        this.receiver = receiver;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public GotyeNotifyType getType() {
        return type;
    }

    public void setType(GotyeNotifyType type) {
        this.type = type;
    }

    public long getDbID() {
        return dbID;
    }

    void assignDbID(long dbID) {
        this.dbID = dbID;
    }
}
