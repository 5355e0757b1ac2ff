/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One message. Dates are whatever the caller sets (ImOper stamps milliseconds); a new message is
 * dated now, in milliseconds. id and dbId are given by the stand-in's server when it keeps the
 * message; 0 before.
 */
public class GotyeMessage {
    private long id;
    private long dbId;
    private long date;
    private String text;
    private GotyeMessageType type = GotyeMessageType.GotyeMessageTypeText;
    private GotyeMessageStatus status = GotyeMessageStatus.GotyeMessageStatusCreated;
    private GotyeChatTarget sender;
    private GotyeChatTarget receiver;
    private GotyeMedia media;
    private byte[] extraData;
    private byte[] userData;

    private GotyeMessage() {
    }

    public static GotyeMessage createMessage(GotyeChatTarget sender, GotyeChatTarget receiver) {
        GotyeMessage message = new GotyeMessage();
        message.sender = sender;
        message.receiver = receiver;
        message.date = System.currentTimeMillis();
        return message;
    }

    public static GotyeMessage createTextMessage(GotyeChatTarget sender, GotyeChatTarget receiver,
            String text) {
        GotyeMessage message = createMessage(sender, receiver);
        message.text = text;
        return message;
    }

    /** An image message made from a local file; sending it fails when the file is not there. */
    public static GotyeMessage createImageMessage(GotyeChatTarget sender, GotyeChatTarget receiver,
            String imagePath) {
        GotyeMessage message = createMessage(sender, receiver);
        message.type = GotyeMessageType.GotyeMessageTypeImage;
        message.media = new GotyeMedia(GotyeMediaType.GotyeMediaTypeImage);
        message.media.path = imagePath;
        return message;
    }

    /** A message carrying the bytes of a local file as user data (none when it cannot be read). */
    public static GotyeMessage createUserDataMessage(GotyeChatTarget sender,
            GotyeChatTarget receiver, String dataPath) {
        GotyeMessage message = createMessage(sender, receiver);
        message.type = GotyeMessageType.GotyeMessageTypeUserData;
        if (dataPath != null) {
            try (InputStream in = new FileInputStream(dataPath)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                message.userData = out.toByteArray();
            } catch (IOException e) {
                message.userData = null;
            }
        }
        return message;
    }

    /** The copy the server keeps, so later changes to the caller's object do not reach the store. */
    GotyeMessage copy() {
        GotyeMessage message = new GotyeMessage();
        message.id = id;
        message.dbId = dbId;
        message.date = date;
        message.text = text;
        message.type = type;
        message.status = status;
        message.sender = sender;
        message.receiver = receiver;
        message.media = media;
        message.extraData = extraData;
        message.userData = userData;
        return message;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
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

    public GotyeMessageType getType() {
        return type;
    }

    public void setType(GotyeMessageType type) {
        this.type = type;
    }

    public GotyeMessageStatus getStatus() {
        return status;
    }

    public void setStatus(GotyeMessageStatus status) {
        this.status = status;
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

    public GotyeMedia getMedia() {
        return media;
    }

    public void setMedia(GotyeMedia media) {
        this.media = media;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public byte[] getUserData() {
        return userData;
    }
}
