package com.android.jmy.image.cache.disc.naming;

/**
 * 负责生成图片的名字，唯一标识，通常作为图片在磁盘上
 * 保存的文件名.
 */
public interface FileNameGenerator {
	/** 根据图片url返回一个唯一图片名字 */
	public String generate(String imageUri);
}
