/*
 * Part of the backend stand-in (stubs/server): sign-in, push binding, registration and the
 * forgotten password. SMS codes go to the server's log instead of a phone.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import stubserver.StubServer.Reply;

class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        Tables db = server.tables();

        server.register("to_appLogin", r -> {
            JSONObject user = db.find("Users", "userName", r.param("userName"));
            if (user == null || !user.getString("passWord").equalsIgnoreCase(r.param("userPwd"))) {
                return Reply.fail("用户名或密码错误");
            }
            return Reply.ok(db.bean("Users", user));
        });

        server.register("to_bindBdPushUser", r -> {
            JSONObject user = db.get("Users", r.userId());
            if (user == null) {
                return Reply.fail("用户未登录");
            }
            user.put("bdpushUserId", r.param("bdpushUserId"));
            user.put("channelId", r.param("channelId"));
            return Reply.ok(null);
        });

        server.register("to_sendPhoneCode", r -> {
            if (db.find("Users", "userName", r.param("phone")) != null) {
                return Reply.fail("该手机号已注册");
            }
            return sendCode(server, r.param("phone"), "register");
        });

        server.register("to_validVipNo", r -> inviter(db, r.param("vipNo")) == null
                ? Reply.fail("卡号或邀请码无效") : Reply.ok(null));

        server.register("to_appRegist", r -> {
            String phone = r.param("userName");
            if (!takeCode(db, phone, "register", r.param("smsCode"))) {
                return Reply.fail("验证码错误");
            }
            if (db.find("Users", "userName", phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            JSONObject inviter = inviter(db, r.param("vipCode"));
            if (inviter == null) {
                return Reply.fail("卡号或邀请码无效");
            }
            JSONObject user = new JSONObject(true);
            user.put("userName", phone);
            user.put("phone", phone);
            user.put("passWord", r.param("userPwd"));
            user.put("post", 0);
            user.put("isvalid", 1);
            user.put("createtime", System.currentTimeMillis());
            if (inviter.containsKey("cardId")) {
                // a VIP card: the card's shop's service man serves the new customer
                JSONObject serviceMan = db.where("Users", u -> u.getIntValue("post") == 1
                        && u.getIntValue("shop") == inviter.getIntValue("shop")).stream().findFirst().orElse(null);
                user.put("usersByUpUsers", serviceMan == null ? null : serviceMan.get("userId"));
                user.put("shop", inviter.get("shop"));
                db.insert("Users", "userId", user);
                inviter.put("activationUser", user.get("userId"));
                inviter.put("activationTime", System.currentTimeMillis());
            } else {
                // an invite code: the inviter's service man, or the inviter if a service man
                user.put("usersByRecommended", inviter.get("userId"));
                user.put("usersByUpUsers", inviter.getIntValue("post") == 1
                        ? inviter.get("userId") : inviter.get("usersByUpUsers"));
                user.put("shop", inviter.get("shop"));
                db.insert("Users", "userId", user);
            }
            return Reply.ok(db.bean("Users", user));
        });

        server.register("to_findPwdSendCode", r -> {
            if (db.find("Users", "userName", r.param("phone")) == null) {
                return Reply.fail("该手机号未注册");
            }
            return sendCode(server, r.param("phone"), "findPwd");
        });

        server.register("to_findPwd", r -> {
            JSONObject user = db.find("Users", "userName", r.param("phone"));
            if (user == null || !takeCode(db, r.param("phone"), "findPwd", r.param("randcode"))) {
                return Reply.fail("验证码错误");
            }
            user.put("passWord", r.param("pwd"));
            return Reply.ok(null);
        });
    }

    /** An unused VIP card with that number, or the user whose invite code it is; else null. */
    private static JSONObject inviter(Tables db, String code) {
        JSONObject card = db.find("VipCardDetailed", "cardNo", code);
        if (card != null) {
            return card.get("activationUser") == null ? card : null;
        }
        return code == null || code.isEmpty() ? null : db.find("Users", "recommendedCode", code);
    }

    private static Reply sendCode(StubServer server, String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JSONObject row = new JSONObject(true);
        row.put("phone", phone);
        row.put("purpose", purpose);
        row.put("code", code);
        server.tables().insert("SmsCode", "id", row);
        server.log("SMS to " + phone + ": " + code);
        return Reply.ok(null);
    }

    /** Whether the code is the last one sent to the phone for that purpose; a matching code is used up. */
    private static boolean takeCode(Tables db, String phone, String purpose, String code) {
        JSONObject last = null;
        for (JSONObject row : db.rows("SmsCode")) {
            if (row.getString("phone").equals(phone) && row.getString("purpose").equals(purpose)) {
                last = row;
            }
        }
        if (last == null || !last.getString("code").equals(code)) {
            return false;
        }
        db.delete("SmsCode", last);
        return true;
    }
}
