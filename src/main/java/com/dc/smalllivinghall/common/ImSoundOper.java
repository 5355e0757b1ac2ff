/*
 * Loads two WAV sounds from the app's assets into a SoundManager under string keys and plays
 * either one on request. The constructor registers both sounds, so they exist before any play
 * method can be called.
 */
package com.dc.smalllivinghall.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理IM语音的类
 */
public class ImSoundOper {
    private SoundManager manager = null;

    public ImSoundOper(Context context) {
        manager = new SoundManager(context);

        final String MSG_PROMPT_KEY = "msg_prompt";
        final String RECORD_KEY = "record";
        final String MSG_PROMPT_SOUND_PATH = "sounds/msg_prompt_sound.wav";
        final String RECORD_SOUND_PATH = "sounds/record_sound.wav";

        SoundItem item01 = new SoundItem(MSG_PROMPT_KEY, MSG_PROMPT_SOUND_PATH);
        SoundItem item02 = new SoundItem(RECORD_KEY, RECORD_SOUND_PATH);

        List<SoundItem> items = new ArrayList<>();
        items.add(item01);
        items.add(item02);

        // The keys registered here must stay equal to KEY_MSG_PROMPT and KEY_RECORD, because the
        // play methods look the sounds up by those constants.
        manager.initByAssets(items);
    }

    public void playMsgPromptSound() {
        manager.playSound(KEY_MSG_PROMPT);
    }

    public void playRecordSound() {
        manager.playSound(KEY_RECORD);
    }

    public static final String KEY_MSG_PROMPT = "msg_prompt";
    public static final String KEY_RECORD = "record";
    public static final String MSG_PROMPT_SOUND_PATH = "sounds/msg_prompt_sound.wav";
    public static final String RECORD_SOUND_PATH = "sounds/record_sound.wav";
}
