/*
 * Stand-in of the IM SDK for this project, written from the callers in this tree (ImOper, the
 * IM broadcast receiver, MessageAdapter and the chat screens); it is not the vendor's code.
 */
package com.gotye.api;

import java.io.Serializable;

/**
 * Media of a message or of a download: an image (path or URL) or a recording with its duration.
 * Serializable, as the app puts it in Intents.
 */
public class GotyeMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    final GotyeMediaType type;
    String url;
    /** Local file of the media: the image a message was made from, or where downloadMedia saved it. */
    String path;
    /** Length of a recording in milliseconds. */
    int duration;

    public GotyeMedia(GotyeMediaType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Length of a recording in milliseconds (0 for an image). */
    public int getDuration() {
        return duration;
    }
}
