/*
 * Pairs a play key with an asset path, for SoundManager.initByAssets to load and for playSound to
 * look up.
 */
package com.dc.smalllivinghall.common;

/**
 * 
 * @ClassName: SoundItem 
 * @Description: 外界提供的声音包装类 
 *
 */
public class SoundItem {

	private String playKey;//每个声音播放的标识
	private String soundPath;//声音文件的路径
	public SoundItem(String playKey, String soundPath) {
		super();
		this.playKey = playKey;
		this.soundPath = soundPath;
	}
	public SoundItem() {
		super();

	}
	public String getPlayKey() {
		return playKey;
	}
	public void setPlayKey(String playKey) {
		this.playKey = playKey;
	}
	public String getSoundPath() {
		return soundPath;
	}
	public void setSoundPath(String soundPath) {
		this.soundPath = soundPath;
	}
	

}
