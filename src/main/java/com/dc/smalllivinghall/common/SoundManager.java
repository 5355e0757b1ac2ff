/*
 * Loads short sounds from assets into a SoundPool and plays them by key at the current media
 * volume. initByAssets must run before playSound, because it creates the pool and fills the map
 * from key to sound id.
 */
package com.dc.smalllivinghall.common;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.jmy.ioc.app.Ioc;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundManager {

	private SoundPool soundPool = null;
	/**
	 * Maps each playKey to its SoundPool id; a duplicate key keeps the last id loaded.
	 */
	private Map<String,Integer> soundMapping;
	private Context context = null;

	public SoundManager(Context context) {
		super();
		this.context = context;
		soundMapping = new HashMap<String, Integer>();
	}
	
	/**
	 * @Title: initByAssets 
	 * @Description: 通过assets目录下的文件加载音频到内存
	 * @param soundList    音频资源集合
	 */
	public void initByAssets(List<SoundItem> soundList) {
		AssetManager am = context.getAssets();
		// At most 4 sounds can play at the same time, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		try {
			for (SoundItem soundItem : soundList) {
				AssetFileDescriptor afd = am.openFd(soundItem.getSoundPath());
				int soundId;
				try {
					soundId = soundPool.load(afd, 1);
				} finally {
					// The descriptor is closed even if load throws.
					afd.close();
				}
				soundMapping.put(soundItem.getPlayKey(), soundId);
			}
		} catch (IOException e) {
			Ioc.getIoc().getLogger().e(e);
		}
	}
	
	/**
	 * @Title: playSound 
	 * @Description: 按当前媒体音量播放指定标识的声音
	 * @param playKey    
	 */
	public void playSound(String playKey) {
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		float audioCurrentVoice = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		float audioMaxVoice = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// For example, media volume 7 of 15 gives about 0.467, used for both left and right
		// channels.
		float volumnCurrent = audioCurrentVoice / audioMaxVoice;
		float volumnRight = audioCurrentVoice / audioMaxVoice;
		// playKey must have been loaded; an unknown key returns null here, and unboxing it throws
		// NullPointerException.
		int soundId = soundMapping.get(playKey);
		// Priority 1, no looping and normal playback rate.
		soundPool.play(soundId, volumnCurrent, volumnRight, 1, 0, 1.0f);
	}

}
