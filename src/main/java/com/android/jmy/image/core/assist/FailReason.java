/*
 * Pairs a failure category with the throwable that caused it, if any, for delivery to loading
 * listeners.
 */
package com.android.jmy.image.core.assist;

/** 图片加载失败的原因 */
public class FailReason {

	/** 失败类型 */
	public static enum FailType {
		/** 读取或下载出错 */
		IO_ERROR,
		/** 图片无法解码 */
		DECODING_ERROR,
		/** 内存不足 */
		OUT_OF_MEMORY,
		/** 其他错误（如图片地址为空） */
		UNKNOWN
	}

	private final FailType type;
	private final Throwable cause;

	public FailReason(FailType type, Throwable cause) {
		this.type = type;
		this.cause = cause;
	}

	/** 返回失败类型 */
	public FailType getType() {
		return type;
	}

	/** 返回引起失败的异常，可能为null */
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		// E.g. "IO_ERROR: java.io.IOException: HTTP 404 for ...", or just "DECODING_ERROR" when
		// there is no cause.
		return cause == null ? type.name() : type.name() + ": " + cause;
	}
}
