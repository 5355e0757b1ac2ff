/*
 * Part of the backend stand-in (stubs/server): the customer's service orders and complaints with
 * their replies, and the customer's service man — his card, the customer's grades of him, the
 * groups of service men and the change to another one. Pushes go to the server's log.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class CustomerServiceEndpoints {

    static void register(StubServer server) {
        Tables db = server.tables();

        // service orders (appointments): 0 open, 1 confirmed, 2 done, -1 cancelled
        server.register("cus_amtList", r -> {
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject row : Tables.newest(db.where("ServiceLog", o -> o.getIntValue("usersByUserId") == r.userId()),
                    "createtime", "recordId")) {
                orders.add(order(db, row));
            }
            return Reply.page(orders, r);
        });

        server.register("cus_amtAdd", r -> {
            JSONObject me = db.get("Users", r.userId());
            if (me == null || me.get("usersByUpUsers") == null) {
                return Reply.fail("您还没有服务管家");
            }
            long time;
            try {
                time = new SimpleDateFormat("yyyy-MM-dd H:m:s").parse(r.param("yy_time")).getTime();
            } catch (Exception e) {
                return Reply.fail("预约时间不正确");
            }
            if (blank(r.param("yy_type")) || blank(r.param("yy_project"))) {
                return Reply.fail("请选择服务类型和服务项目");
            }
            JSONObject row = new JSONObject(true);
            row.put("usersByUserId", r.userId());
            row.put("usersByServerUser", me.get("usersByUpUsers"));
            row.put("serviceType", r.param("yy_type"));
            row.put("serviceProject", r.param("yy_project"));
            row.put("serviceContent", r.param("yy_ask"));
            row.put("serviceTime", time);
            row.put("dealWith", 0);
            row.put("isvalid", 1);
            row.put("createtime", System.currentTimeMillis());
            db.insert("ServiceLog", "recordId", row);
            server.log("push to user " + me.get("usersByUpUsers") + ": ADD_ORDER_SERVICE " + me.get("userId"));
            return Reply.ok(order(db, row));
        });

        server.register("cus_cancelAmt", r -> {
            JSONObject order = own(db, "ServiceLog", r.param("aid"), "usersByUserId", r.userId());
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (order.getIntValue("dealWith") != 0 && order.getIntValue("dealWith") != 1) {
                return Reply.fail("订单已完成或已取消");
            }
            order.put("dealWith", -1);
            return Reply.ok(null);
        });

        server.register("cus_amtDetail", r -> {
            JSONObject order = visibleOrder(db, r);
            return order == null ? Reply.fail("订单不存在") : Reply.ok(order(db, order));
        });

        server.register("cus_amtDetailComent", r -> {
            JSONObject order = visibleOrder(db, r);
            return order == null ? Reply.fail("订单不存在")
                    : Reply.ok(db.beans("ReplyMsg", db.replies("ServiceLog", order.get("recordId"))));
        });

        server.register("cus_addAmtDetailComment", r -> {
            JSONObject order = visibleOrder(db, r);
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (order.getIntValue("dealWith") == -1) {
                return Reply.fail("订单已取消");
            }
            return blank(r.param("content")) ? Reply.fail("请输入回复内容")
                    : Reply.ok(db.bean("ReplyMsg", db.reply(r.userId(), r.param("content"), "ServiceLog", order.get("recordId"))));
        });

        // complaints: 0 open, 1 being handled, 2 done, -1 cancelled
        server.register("cus_complaintList", r -> Reply.page(db.beans("ServiceComplaints",
                Tables.newest(db.where("ServiceComplaints", c -> c.getIntValue("userId") == r.userId()),
                        "createtime", "complaintsId")), r));

        server.register("cus_complaintAdd", r -> {
            JSONObject me = db.get("Users", r.userId());
            int type = r.intParam("type", 0);
            if (me == null) {
                return Reply.fail("用户未登录");
            }
            if (type < 1 || type > 3) {
                return Reply.fail("请选择投诉对象");
            }
            if (blank(r.param("content"))) {
                return Reply.fail("请输入投诉内容");
            }
            JSONObject row = new JSONObject(true);
            row.put("complaintsType", type);
            row.put("complaintsContents", r.param("content"));
            row.put("userId", r.userId());
            row.put("shopId", me.get("shop"));
            row.put("createtime", System.currentTimeMillis());
            row.put("isvalid", 1);
            row.put("replyCount", 0);
            row.put("dealWith", 0);
            db.insert("ServiceComplaints", "complaintsId", row);
            server.log("push to shop " + me.get("shop") + ": ADD_COMPLAIN " + row.get("complaintsId"));
            return Reply.ok(db.bean("ServiceComplaints", row));
        });

        server.register("cus_complaintCancel", r -> {
            JSONObject complaint = own(db, "ServiceComplaints", r.param("id"), "userId", r.userId());
            if (complaint == null) {
                return Reply.fail("投诉不存在");
            }
            if (complaint.getIntValue("dealWith") != 0) {
                return Reply.fail("投诉已在处理，不能取消");
            }
            complaint.put("dealWith", -1);
            return Reply.ok(null);
        });

        server.register("cus_complaintComment", r -> {
            JSONObject complaint = own(db, "ServiceComplaints", r.param("id"), "userId", r.userId());
            if (complaint == null) {
                return Reply.fail("投诉不存在");
            }
            if (complaint.getIntValue("dealWith") < 1) {
                return Reply.fail("投诉还未处理，不能评价");
            }
            JSONObject comment = comment(r, "grade", "content");
            if (comment == null) {
                return Reply.fail("请评分并输入评价内容");
            }
            comment.put("complaintsId", complaint.get("complaintsId"));
            db.insert("CommentsAll", "id", comment);
            return Reply.ok(null);
        });

        server.register("cus_complaintDetail", r -> {
            JSONObject complaint = db.get("ServiceComplaints", r.param("id"));
            return complaint == null ? Reply.fail("投诉不存在") : Reply.ok(db.bean("ServiceComplaints", complaint));
        });

        server.register("cus_complaintDetailHfList", r -> {
            JSONObject complaint = db.get("ServiceComplaints", r.param("aid"));
            return complaint == null ? Reply.fail("投诉不存在")
                    : Reply.ok(db.beans("ReplyMsg", db.replies("ServiceComplaints", complaint.get("complaintsId"))));
        });

        server.register("cus_addCDRlmsg", r -> {
            JSONObject complaint = db.get("ServiceComplaints", r.param("cd_id"));
            if (complaint == null) {
                return Reply.fail("投诉不存在");
            }
            if (complaint.getIntValue("dealWith") == -1) {
                return Reply.fail("投诉已取消");
            }
            if (blank(r.param("content"))) {
                return Reply.fail("请输入回复内容");
            }
            complaint.put("replyCount", complaint.getIntValue("replyCount") + 1);
            return Reply.ok(db.bean("ReplyMsg", db.reply(r.userId(), r.param("content"), "ServiceComplaints", complaint.get("complaintsId"))));
        });

        // the customer's service man
        server.register("cus_comInfo", r -> {
            JSONObject serviceMan = serviceMan(db, r.userId());
            if (serviceMan == null) {
                return Reply.fail("您还没有服务管家");
            }
            JSONObject model = new JSONObject(true);
            model.put("comInfo", db.bean("Users", serviceMan));
            model.put("pf", HomeEndpoints.grade(db, serviceMan.getIntValue("userId")));
            model.put("commentsAll", db.beans("CommentsAll", Tables.newest(db.where("CommentsAll",
                    c -> c.getIntValue("usersByIsCommentUser") == serviceMan.getIntValue("userId")), "createrTime", "id")));
            return Reply.ok(model);
        });

        server.register("cus_addcl", r -> {
            JSONObject serviceMan = serviceMan(db, r.userId());
            if (serviceMan == null) {
                return Reply.fail("您还没有服务管家");
            }
            JSONObject comment = comment(r, "pf", "nr");
            if (comment == null) {
                return Reply.fail("请评分并输入评价内容");
            }
            comment.put("usersByIsCommentUser", serviceMan.get("userId"));
            db.insert("CommentsAll", "id", comment);
            server.log("push to user " + serviceMan.get("userId") + ": COMMENT_SERVICE_MAN " + r.userId());
            return Reply.ok(null);
        });

        server.register("cus_comTtype", r -> Reply.page(db.where("Webconfig", w -> "comType".equals(w.getString("type"))), r));

        server.register("cus_comList", r -> {
            List<JSONObject> men = new ArrayList<>();
            for (JSONObject man : db.where("Users", u -> u.getIntValue("post") == 1
                    && u.get("comType") != null && u.getString("comType").equals(r.param("type")))) {
                JSONObject bean = db.bean("Users", man);
                bean.put("headImg", server.root() + man.getString("headImg"));
                bean.put("integration", HomeEndpoints.grade(db, man.getIntValue("userId")));
                men.add(bean);
            }
            return Reply.page(men, r);
        });

        server.register("cus_changeCom", r -> {
            JSONObject me = db.get("Users", r.userId());
            JSONObject serviceMan = db.get("Users", r.param("uid"));
            if (me == null || me.getIntValue("post") != 0) {
                return Reply.fail("只有住户可以更换服务管家");
            }
            if (serviceMan == null || serviceMan.getIntValue("post") != 1) {
                return Reply.fail("服务管家不存在");
            }
            Object old = me.get("usersByUpUsers");
            me.put("usersByUpUsers", serviceMan.get("userId"));
            server.log("push to users " + old + ", " + serviceMan.get("userId") + ": CHANGE_SERVICE_MAN " + me.get("userId"));
            return Reply.ok(db.bean("Users", me));
        });
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The row of that id if its owner field holds the user, else null. */
    private static JSONObject own(Tables db, String table, String id, String owner, int userId) {
        JSONObject row = db.get(table, id);
        return row != null && row.getIntValue(owner) == userId ? row : null;
    }

    /** The order of aid, when the caller is its customer or its service man. */
    private static JSONObject visibleOrder(Tables db, Request r) {
        JSONObject order = db.get("ServiceLog", r.param("aid"));
        return order != null && (order.getIntValue("usersByUserId") == r.userId()
                || order.getIntValue("usersByServerUser") == r.userId()) ? order : null;
    }

    /** An order as ServiceLog, its reply count counted. */
    private static JSONObject order(Tables db, JSONObject row) {
        JSONObject bean = db.bean("ServiceLog", row);
        bean.put("commentCount", db.replies("ServiceLog", row.get("recordId")).size());
        return bean;
    }

    /** The caller's comment from a grade 0-5 and a text, or null when either is missing. */
    private static JSONObject comment(Request r, String grade, String text) {
        int value = r.intParam(grade, -1);
        if (value < 0 || value > 5 || blank(r.param(text))) {
            return null;
        }
        JSONObject row = new JSONObject(true);
        row.put("usersByUserId", r.userId());
        row.put("content", r.param(text));
        row.put("grade", value);
        row.put("createrTime", System.currentTimeMillis());
        row.put("dealWith", 0);
        row.put("isvalid", 1);
        return row;
    }

    private static JSONObject serviceMan(Tables db, int userId) {
        JSONObject me = db.get("Users", userId);
        return me == null ? null : db.get("Users", me.get("usersByUpUsers"));
    }
}
