/*
 * Part of the backend stand-in (stubs/server): the Mine tab — the user's profile, head image,
 * password and VIP card, product orders and their replies, referrals and invite codes, questions
 * asked and answered, and the VIP and "about" pages. Uploaded head images are kept only while the
 * process runs.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer.Reply;

class MineEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer server) {
        Tables db = server.tables();

        server.register("ms_toMySet", r -> {
            JSONObject user = db.get("Users", r.userId());
            return user == null ? Reply.fail("用户未登录") : Reply.ok(HomeEndpoints.simpleUser(db, user));
        });

        server.register("ms_editMyselfData", r -> {
            JSONObject user = db.get("Users", r.userId());
            if (user == null) {
                return Reply.fail("用户未登录");
            }
            user.put("trueName", r.param("name"));
            user.put("sex", r.intParam("sex", 1));
            for (String f : new String[] {"industry", "nickname", "nativePlace", "school"}) {
                user.put(f, r.param(f));
            }
            return Reply.ok(db.bean("Users", user));
        });

        server.register("ms_uploadHead", r -> {
            JSONObject user = db.get("Users", r.userId());
            byte[] image = r.files().get("headImg");
            if (user == null || image == null || image.length == 0) {
                return Reply.fail("请选择头像图片");
            }
            String path = "/upload/head/" + user.get("userId") + "-" + System.currentTimeMillis() + ".png";
            File file = new File(StubServer.DIR + "/files" + path);
            Files.write(file.toPath(), image);
            file.deleteOnExit();
            user.put("headImg", path);
            JSONObject fold = new JSONObject();
            fold.put("fold", path);
            return Reply.ok(fold);
        });

        server.register("ms_modifyPwd", r -> {
            JSONObject user = db.get("Users", r.userId());
            if (user == null || !user.getString("passWord").equalsIgnoreCase(StubServer.md5(r.param("oldpwd")))) {
                return Reply.fail("原密码错误");
            }
            if (!r.param("newpwd").equals(r.param("reNewpwd"))) {
                return Reply.fail("两次输入的密码不一致");
            }
            user.put("passWord", StubServer.md5(r.param("newpwd")));
            return Reply.ok(null);
        });

        server.register("ms_bindCar", r -> {
            JSONObject card = db.find("VipCardDetailed", "cardNo", r.param("carNum"));
            if (card == null || card.get("activationUser") != null) {
                return Reply.fail("卡号无效或已被绑定");
            }
            if (db.find("VipCardDetailed", "activationUser", r.userId()) != null) {
                return Reply.fail("您已绑定过会员卡");
            }
            Calendar now = Calendar.getInstance();
            card.put("activationUser", r.userId());
            card.put("activationTime", now.getTimeInMillis());
            now.add(Calendar.YEAR, 1);
            card.put("expirationDatetime", now.getTimeInMillis());
            return Reply.ok(db.bean("VipCardDetailed", card));
        });

        server.register("ms_remList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : db.where("Users", u -> u.getIntValue("usersByRecommended") == r.userId())) {
                JSONObject row = db.bean("Users", user);
                JSONObject card = db.find("VipCardDetailed", "activationUser", user.get("userId"));
                if (card == null) {
                    // no card: a trial member since registering
                    card = new JSONObject();
                    card.put("createtime", user.get("createtime"));
                }
                row.put("vipCardDetailed", db.bean("VipCardDetailed", card));
                rows.add(row);
            }
            return Reply.page(rows, r);
        });

        server.register("to_createRemCode", r -> {
            JSONObject user = db.get("Users", r.userId());
            if (user == null) {
                return Reply.fail("用户未登录");
            }
            String code;
            do {
                code = String.valueOf(100000 + RANDOM.nextInt(900000));
            } while (db.find("Users", "recommendedCode", code) != null);
            user.put("recommendedCode", code);
            return Reply.ok(code);
        });

        server.register("ms_myYyPro", r -> Reply.page(db.beans("BookDetails",
                db.where("BookDetails", b -> b.getIntValue("usersId") == r.userId())), r));

        server.register("ms_centYd", r -> {
            JSONObject order = myOrder(db, r.param("b_id"), r.userId());
            if (order == null || (order.getIntValue("dealWith") != 0 && order.getIntValue("dealWith") != 1)) {
                return Reply.fail("该订单不能取消");
            }
            order.put("dealWith", -1);
            return Reply.ok(db.bean("BookDetails", order));
        });

        server.register("ms_addYdComment", r -> {
            JSONObject order = myOrder(db, r.param("b_id"), r.userId());
            if (order == null || order.getIntValue("dealWith") != 2) {
                return Reply.fail("该订单还不能评论");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("usersByUserId", r.userId());
            comment.put("product", order.get("product"));
            comment.put("shop", order.get("shop"));
            comment.put("content", r.param("content"));
            comment.put("createrTime", System.currentTimeMillis());
            comment.put("dealWith", 0);
            comment.put("isvalid", 1);
            return Reply.ok(db.bean("CommentsAll", db.insert("CommentsAll", "id", comment)));
        });

        server.register("ms_yDetail", r -> {
            JSONObject order = myOrder(db, r.param("b_id"), r.userId());
            return order == null ? Reply.fail("订单不存在") : Reply.ok(db.bean("BookDetails", order));
        });

        server.register("ms_ydReplyList", r -> Reply.page(db.beans("ReplyMsg", db.replies("book_details",
                r.param("b_id"))), r));

        server.register("ms_addYdRely", r -> {
            String id = r.param("target_id") != null ? r.param("target_id") : r.param("b_id");
            if (db.get("BookDetails", id) == null) {
                return Reply.fail("订单不存在");
            }
            return Reply.ok(db.bean("ReplyMsg", db.reply(r.userId(), r.param("content"), "book_details", id)));
        });

        server.register("myissue_myissuelist", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject issue : db.where("Issue", i -> i.getIntValue("userId") == r.userId())) {
                JSONObject row = new JSONObject(true);
                row.put("userId", issue.get("userId"));
                row.put("issueContent", issue.get("issueContent"));
                row.put("shu", (double) db.replies("issue", issue.getString("issueId")).size());
                row.put("createtime", issue.get("createtime"));
                rows.add(row);
            }
            return Reply.page(rows, r);
        });

        server.register("myissue_findmyproblemsReplyby", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject issue : db.rows("Issue")) {
                List<JSONObject> replies = db.replies("issue", issue.getString("issueId"));
                if (replies.stream().anyMatch(reply -> reply.getIntValue("users") == r.userId())) {
                    JSONObject asker = db.get("Users", issue.get("userId"));
                    JSONObject row = new JSONObject(true);
                    row.put("userId", issue.get("userId"));
                    row.put("target", issue.getString("issueId"));
                    row.put("issueId", issue.get("issueId"));
                    row.put("issueContent", issue.get("issueContent"));
                    row.put("createtime", issue.get("createtime"));
                    row.put("headImg", asker == null ? null : asker.get("headImg"));
                    row.put("nickname", asker == null ? null : asker.get("nickname"));
                    row.put("shu", replies.size());
                    rows.add(row);
                }
            }
            return Reply.page(rows, r);
        });

        server.register("ms_addps", r -> {
            JSONObject page = db.find("Webconfig", "type", "ABOUT_US");
            return page == null ? Reply.fail("暂无内容") : Reply.ok(page);
        });

        // the VIP cards' notes (of the type asked for) as data, for a POST
        server.register("to_vipNote", r -> Reply.ok(db.where("Webconfig", c -> c.getString("type").startsWith("VIP_")
                && (r.param("type") == null || r.param("type").equals(c.getString("type"))))));

        server.page("to_vipNote", r -> {
            JSONObject page = db.find("Webconfig", "type", r.param("type"));
            return page == null ? null : "<!doctype html><html><head><meta charset=\"utf-8\"><title>"
                    + page.getString("explain1") + "</title></head><body>" + page.getString("value2") + "</body></html>";
        });
    }

    /** The caller's own order with that id, or null. */
    private static JSONObject myOrder(Tables db, String id, int userId) {
        JSONObject order = db.get("BookDetails", id);
        return order != null && order.getIntValue("usersId") == userId ? order : null;
    }
}
