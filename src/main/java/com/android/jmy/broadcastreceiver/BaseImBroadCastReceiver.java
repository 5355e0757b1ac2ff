/*
 * Filters broadcasts by one fixed action and passes the type extra and the intent to the
 * subclass's onReceiveCall. Subclasses can rebuild a notify or a message from the intent extras
 * with getNotify and getMessage. Both methods write fields that have no public setter through
 * reflection. They log any reflection failure instead of rethrowing it, so the object is still
 * returned but may lack those fields.
 */
package com.android.jmy.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.jmy.ioc.app.Ioc;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageStatus;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeNotify;
import com.gotye.api.GotyeNotifyType;

import java.lang.reflect.Field;

/**
 * IM的广播基础类
 */
public abstract class BaseImBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Intents with any other action are ignored, and onReceiveCall is not called for them.
		if (intent.getAction()
				.equals("gotye_broadcast_cast_action")) {
			String type = intent
					.getStringExtra("gotye_broadcast_type");
			onReceiveCall(type, intent);
		}
	}

	public GotyeNotify getNotify(Intent intent) {
		GotyeNotify data = new GotyeNotify();
		data.setFrom((GotyeChatTarget) intent
				.getParcelableExtra("gotye_broadcast_from"));
		data.setSender((GotyeChatTarget) intent
				.getParcelableExtra("gotye_broadcast_sender"));
		data.setReceiver((GotyeChatTarget) intent
				.getParcelableExtra("gotye_broadcast_receiver"));
		// If the date extra is missing, the time of this call is used instead.
		data.setDate(intent
				.getLongExtra("gotye_broadcast_date",
						System.currentTimeMillis()));
		data.setText(intent
				.getStringExtra("gotye_broadcast_content"));
		data.setType((GotyeNotifyType) intent
				.getSerializableExtra("gotye_broadcast_nofity_type"));

		// The database id has no setter, so it is written through reflection. If the extra is
		// missing, -1 is stored.
		try {
			// 需要反射赋值 private long dbID 属性
			Field field = GotyeNotify.class.getDeclaredField("dbID");
			field.setAccessible(true);
			field.set(
					data,
					intent.getLongExtra(
							"gotye_broadcast_notify_db_id",
							-1L));
		} catch (NoSuchFieldException e) {
			Ioc.getIoc().getLogger().e(e);
		} catch (IllegalAccessException e) {
			Ioc.getIoc().getLogger().e(e);
		} catch (IllegalArgumentException e) {
			Ioc.getIoc().getLogger().e(e);
		}
		return data;
	}

	/**
	 * 获取IM消息对象
	 */
	public GotyeMessage getMessage(Intent intent) {
		// Every field is read from its own extra. A missing date or id falls back to the current
		// time or -1, as in getNotify, and any other missing extra stays null.
		GotyeMessageType type = (GotyeMessageType) intent
				.getSerializableExtra("msg_key_type");
		long date = intent.getLongExtra("msg_key_date",
				System.currentTimeMillis());
		long dbId = intent.getLongExtra("msg_key_db_id", -1L);
		byte[] extraData = intent
				.getByteArrayExtra("msg_key_extra_data");
		long id = intent.getLongExtra("msg_key_id", -1L);
		String text = intent.getStringExtra("msg_key_text");
		byte[] userData = intent
				.getByteArrayExtra("msg_key_user_data");
		GotyeMedia media = (GotyeMedia) intent
				.getSerializableExtra("msg_key_media");
		GotyeChatTarget receiver = (GotyeChatTarget) intent
				.getSerializableExtra("msg_key_receiver");
		GotyeChatTarget sender = (GotyeChatTarget) intent
				.getSerializableExtra("msg_key_sender");
		GotyeMessageStatus status = (GotyeMessageStatus) intent
				.getSerializableExtra("msg_key_status");

		GotyeMessage data = GotyeMessage.createMessage(sender, receiver);
		data.setType(type);
		data.setDate(date);
		data.setDbId(dbId);
		data.setId(id);
		data.setText(text);
		data.setMedia(media);
		data.setReceiver(receiver);
		data.setSender(sender);
		data.setStatus(status);
		// One catch covers both reflective writes, so if the extraData write fails, userData is
		// left unset too.
		try {
			// 需要反射赋值 private byte[] extraData属性 & private byte[] userData属性
			Field fExtraData = GotyeMessage.class.getDeclaredField("extraData");
			fExtraData.setAccessible(true);
			fExtraData.set(data, extraData);
			Field fUserData = GotyeMessage.class.getDeclaredField("userData");
			fUserData.setAccessible(true);
			fUserData.set(data, userData);
		} catch (Exception e) {
			Ioc.getIoc().getLogger().e(e);
		}
		return data;
	}

	/*********************************************************************************/
	// abstract method
	public abstract void onReceiveCall(String type, Intent intent);
}
