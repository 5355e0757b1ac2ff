package com.dc.jmy.bdpush.receiver;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.dc.jmy.bdpush.utils.BdPushUtil;
import com.dc.smalllivinghall.constant.BdPushConstant;

/**
 * 推送消息接收器
 * 绑定成功时保存 userId 与 channelId，收到消息时在应用内广播 "action_bdpush_message"
 */
public class BdPushMessageReceiver extends FrontiaPushMessageReceiver {

    /**
     * 应用内广播中消息内容的键
     */
    public static final String EXTRA_MESSAGE = "message";

    /**
     * 应用内广播中自定义内容(json)的键
     */
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";

    /**
     * 绑定结果
     *
     * @param context
     * @param errorCode 0 为绑定成功
     * @param appid
     * @param userId    推送绑定的用户id
     * @param channelId 推送绑定的通道id
     * @param requestId
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId) {
        // 只有绑定成功才保存，失败时保留原有的值
        if (errorCode == 0) {
            BdPushUtil.save(context, userId, channelId);
        }
    }

    /**
     * 收到透传消息，转发给应用内注册的接收器
     *
     * @param context
     * @param message             消息内容
     * @param customContentString 自定义内容(json)
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Intent intent = new Intent(BdPushConstant.BROADCAST_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CUSTOM_CONTENT, customContentString);
        // 只发给本应用
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
