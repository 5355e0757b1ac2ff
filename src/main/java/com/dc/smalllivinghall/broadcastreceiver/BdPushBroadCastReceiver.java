/*
 * Handles the push broadcast with action action_bdpush_message. It parses the customContent extra
 * as a JSON object and, based on that object's type field, calls one of nine abstract callbacks
 * with the message extra and integer ids read from the object. onReceive does all the parsing and
 * dispatch, and subclasses only supply the callbacks. Callbacks run inside its try block, so an
 * exception they throw is logged instead of leaving onReceive.
 */
package com.dc.smalllivinghall.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.jmy.ioc.app.Ioc;
import com.android.jmy.util.StringHelper;

public abstract class BdPushBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with any other action falls through and does nothing.
        if ("action_bdpush_message".equals(action)) {
            String msg = intent.getStringExtra("message");
            String customContent = intent.getStringExtra("customContent");
            // Without customContent no callback runs, even when message text is present. The
            // message extra may itself be null and is passed on unchanged.
            if (!StringHelper.isBlank(customContent)) {
                // {"data":0,"type":"ADD_COMPLAIN"}
                JSONObject map;
                try {
                    map = JSON.parseObject(customContent);
                } catch (Exception e) {
                    Ioc.getIoc().getLogger().e(e);
                    // An unparsable payload ends handling here, before any callback can run.
                    return;
                }
                // parse failures are logged above; value reads and callback failures are
                // caught by the try below.
                if (map != null) {
                    try {
                        // A missing or unknown type matches no branch, so the broadcast is dropped
                        // silently.
                        String type = map.getString("type");
                        if ("ADD_COMPLAIN".equals(type)) {
                            // fastjson's getIntValue yields 0 when the key is absent or null, so a
                            // payload without data still reaches the callback, with id 0.
                            int userId = map.getIntValue("data");
                            onAddComplain(msg, userId);
                        } else if ("ADD_ORDER_PRODUCT".equals(type)) {
                            int userId = map.getIntValue("data");
                            onOrderProduct(msg, userId);
                        } else if ("ADD_ORDER_SERVICE".equals(type)) {
                            int userId = map.getIntValue("data");
                            onAddOrderService(msg, userId);
                        } else if ("CHANGE_SERVICE_MAN".equals(type)) {
                            // This type carries its ids under user, oldUpUser and newUpUser
                            // instead of data. For example,
                            // {"type":"CHANGE_SERVICE_MAN","user":5,"oldUpUser":2,"newUpUser":3}
                            // calls onChangeServiceMan(msg, 5, 2, 3).
                            int userId = map.getIntValue("user");
                            int oldUpUserId = map.getIntValue("oldUpUser");
                            int newUpUserId = map.getIntValue("newUpUser");
                            onChangeServiceMan(msg, userId, oldUpUserId, newUpUserId);
                        } else if ("COMMENT_SERVICE_MAN".equals(type)) {
                            int userId = map.getIntValue("data");
                            onCommentServiceMan(msg, userId);
                        } else if ("RECOMMEND_ISSUE".equals(type)) {
                            int riId = map.getIntValue("data");
                            onRecommendIssue(msg, riId);
                        } else if ("RECOMMEND_PRODUCT".equals(type)) {
                            int rpId = map.getIntValue("data");
                            onRecommendProduct(msg, rpId);
                        } else if ("RECOMMEND_SCENE".equals(type)) {
                            int rsId = map.getIntValue("data");
                            onRecommendScene(msg, rsId);
                        } else if ("RECOMMEND_SKILL".equals(type)) {
                            int rsId = map.getIntValue("data");
                            onRecommendSkill(msg, rsId);
                        }
                    } catch (Exception e) {
                        Ioc.getIoc().getLogger().e(e);
                    }
                }
            }
        }
    }

    public abstract void onRecommendIssue(String msg, int riId);

    public abstract void onRecommendSkill(String msg, int rsId);

    public abstract void onRecommendProduct(String msg, int rpId);

    public abstract void onRecommendScene(String msg, int rsId);

    public abstract void onAddOrderService(String msg, int userId);

    public abstract void onOrderProduct(String msg, int userId);

    public abstract void onCommentServiceMan(String msg, int userId);

    public abstract void onChangeServiceMan(String msg, int userId, int oldUpUserId, int newUpUserId);

    public abstract void onAddComplain(String msg, int userId);
}
