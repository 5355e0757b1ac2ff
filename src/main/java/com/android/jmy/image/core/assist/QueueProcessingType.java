package com.android.jmy.image.core.assist;

/**	线程池的队列形式类型*/
public enum QueueProcessingType {
	/**  使用FIFO的loadAndDisplayImage调用顺序 */
	FIFO,
	/** 使用LIFO作为loadAndDisplayImage调用顺序 */
	LIFO
}
