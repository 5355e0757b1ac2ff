/*
 * Names a cache file by the decimal hash code of the image URI.
 */
package com.android.jmy.image.cache.disc.naming;

/** 使用图片uri的hashcode作为转为文件名字符串. */
public class HashCodeFileNameGenerator implements FileNameGenerator {

	@Override
	public String generate(String imageUri) {
		return String.valueOf(imageUri.hashCode());
	}

}
