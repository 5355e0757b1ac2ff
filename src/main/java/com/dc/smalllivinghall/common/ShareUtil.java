/*
 * Opens the ShareSDK one-key share panel with the given title, text, image and link, with SSO
 * turned off during authorization. When a handler is given, each result is posted to it as an
 * empty message whose what is 1 on success, 0 on error and -1 on cancel. With a null handler, no
 * result is reported.
 */
package com.dc.smalllivinghall.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

public class ShareUtil {

	public static void share(Context context, String title, String content,
			String imgUrl, String url, final Handler handler) {

		// ShareSDK is initialized on every call, before the panel is built.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(content);
		oks.setImageUrl(imgUrl);
		oks.setUrl(url);
		oks.setSiteUrl(url);
		if (handler != null) {
			oks.setCallback(new PlatformActionListener() {

				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					// Only what is set; the platform and error details are not passed to the
					// handler.
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.sendToTarget();
				}

				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.sendToTarget();
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					Message msg = handler.obtainMessage();
					msg.what = -1;
					msg.sendToTarget();
				}
			});

		}
		oks.show(context);
	}
}
