/*
 * Part of the backend stand-in (stubs/server): the Find tab — questions and their replies, skills
 * (lists, categories, detail, comments, love / collect / share), and the alliance shops by city with
 * their description, videos and grades.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer.Reply;

class FindEndpoints {

    /** ReplyMsg.tagetTableName and Collect.tableType of what a reply or a collect is about. */
    private static final String ISSUE = "issue";
    private static final String SKILL = "classified_information";
    private static final String REPLY = "reply_msg";

    static void register(StubServer server) {
        Tables db = server.tables();

        // questions

        server.register("sm_getIssueByPageAndWord", r -> {
            String word = text(r.param("word"));
            List<JSONObject> rows = db.where("Issue", i -> valid(i) && text(i.getString("issueContent")).contains(word));
            rows.sort(Tables.newest("createtime", "issueId"));
            List<JSONObject> issues = new ArrayList<>();
            for (JSONObject issue : rows) {
                issues.add(simpleIssue(db, issue));
            }
            return Reply.page(issues, r);
        });

        server.register("sm_addIssue", r -> {
            JSONObject me = db.get("Users", r.userId());
            if (me == null) {
                return Reply.fail("用户未登录");
            }
            JSONObject issue = new JSONObject(true);
            issue.put("userId", me.get("userId"));
            issue.put("issueContent", r.param("issueContent"));
            issue.put("createtime", System.currentTimeMillis());
            issue.put("commentsCount", 0);
            issue.put("click", 0);
            issue.put("share", 0);
            issue.put("love", 0);
            issue.put("isvalid", 1);
            return Reply.ok(simpleIssue(db, db.insert("Issue", "issueId", issue)));
        });

        server.register("sm_getIssueReply", r -> {
            List<JSONObject> replies = new ArrayList<>();
            for (JSONObject reply : db.replies(ISSUE, r.param("issueId"))) {
                replies.add(simpleReply(db, reply));
            }
            return Reply.page(replies, r);
        });

        server.register("sm_addIssueReply", r -> {
            JSONObject issue = db.get("Issue", r.param("issueId"));
            if (issue == null) {
                return Reply.fail("问题不存在");
            }
            JSONObject reply = db.reply(r.userId(), r.param("issueContent"), ISSUE, issue.getString("issueId"));
            issue.put("commentsCount", issue.getIntValue("commentsCount") + 1);
            return Reply.ok(simpleReply(db, reply));
        });

        server.register("sm_praiseIssueReply", r -> {
            JSONObject reply = db.get("ReplyMsg", r.param("issueReplyId"));
            if (reply == null) {
                return Reply.fail("回复不存在");
            }
            JSONObject praise = collect(db, r.userId(), REPLY, reply.getIntValue("id"), 0, true);
            return praise == null ? Reply.fail("您已经赞过了") : Reply.ok(db.bean("Collect", praise));
        });

        server.register("shopindex_insertWT", r -> {
            JSONObject issue = db.get("Issue", r.param("issueid"));
            if (issue == null) {
                return Reply.fail("问题不存在");
            }
            issue.put("click", issue.getIntValue("click") + 1);
            return Reply.ok(null);
        });

        // skills

        server.register("sl_jqstortList", r -> {
            List<JSONObject> rows = db.where("ClassifiedInformation", FindEndpoints::valid);
            int stor = r.intParam("stor", 0);
            rows.sort(stor == 1 ? most("readNumber").thenComparing(Tables.newest("createtime", "ciId"))
                    : stor == 2 ? most("love").thenComparing(Tables.newest("createtime", "ciId"))
                    : Tables.newest("createtime", "ciId"));
            return Reply.page(db.beans("ClassifiedInformation", rows), r);
        });

        server.register("sl_skillList", r -> {
            String parent = text(r.param("p_id"));
            String level = text(r.param("leve"));
            return Reply.ok(db.beans("SkilType", db.where("SkilType", t -> (level.isEmpty() || level.equals(t.getString("leve")))
                    && (parent.isEmpty() || parent.equals(t.getString("skilType"))))));
        });

        server.register("sl_jqList", r -> {
            String type = text(r.param("p_id"));
            String word = text(r.param("keyword"));
            List<JSONObject> rows = db.where("ClassifiedInformation", c -> valid(c)
                    && (type.isEmpty() || type.equals(c.getString("skilType")))
                    && (text(c.getString("ciTitle")) + text(c.getString("ciContent"))).contains(word));
            rows.sort(Tables.newest("createtime", "ciId"));
            return Reply.page(db.beans("ClassifiedInformation", rows), r);
        });

        server.register("sl_schoolDetail", r -> {
            JSONObject skill = db.get("ClassifiedInformation", r.param("ci_id"));
            if (skill == null) {
                return Reply.fail("技巧不存在");
            }
            List<JSONObject> related = db.where("ClassifiedRelated", c -> c.getIntValue("classifiedInformation") == skill.getIntValue("ciId"));
            JSONObject model = new JSONObject(true);
            model.put("classifiedInformation", db.bean("ClassifiedInformation", skill));
            List<JSONObject> products = db.beans("ClassifiedRelated", filter(related, "product"));
            for (JSONObject product : products) {
                product.getJSONObject("product").put("pingjia", grade(db, "product", product.getJSONObject("product").getIntValue("productId")));
            }
            model.put("products", products);
            model.put("Classifieds", db.beans("ClassifiedRelated", filter(related, "classifiedInformation_1")));
            model.put("love", skill.getIntValue("love"));
            model.put("collect", skill.getIntValue("collect"));
            model.put("share", skill.getIntValue("share"));
            model.put("reply", db.replies(SKILL, skill.getString("ciId")).size());
            return Reply.ok(model);
        });

        server.register("sl_schoolReplyList", r -> Reply.page(db.beans("ReplyMsg", db.replies(SKILL, r.param("ci_id"))), r));

        server.register("sl_addRely", r -> {
            JSONObject skill = db.get("ClassifiedInformation", r.param("cid"));
            if (skill == null) {
                return Reply.fail("技巧不存在");
            }
            JSONObject reply = db.reply(r.userId(), r.param("content"), SKILL, skill.getString("ciId"));
            skill.put("commentsCount", skill.getIntValue("commentsCount") + 1);
            return Reply.ok(db.bean("ReplyMsg", reply));
        });

        server.register("sl_addCollect", r -> {
            JSONObject skill = db.get("ClassifiedInformation", r.param("ci_id"));
            int type = r.intParam("cl_type", -1);
            // 0 love, 1 collect (once each per user), 3 share
            String counter = type == 0 ? "love" : type == 1 ? "collect" : type == 3 ? "share" : null;
            if (skill == null || counter == null) {
                return Reply.fail("参数错误");
            }
            JSONObject collect = collect(db, r.userId(), SKILL, skill.getIntValue("ciId"), type, type != 3);
            if (collect == null) {
                return Reply.fail(type == 0 ? "您已经赞过了" : "您已经收藏过了");
            }
            skill.put(counter, skill.getIntValue(counter) + 1);
            return Reply.ok(db.bean("Collect", collect));
        });

        // alliance shops and their cities

        server.register("storeInformation_comareallist", r -> Reply.ok(cities(db, a -> a.getIntValue("top") == 1)));

        server.register("storeInformation_comareaAllHaveShop", r -> Reply.ok(cities(db, a -> !shops(db, a).isEmpty())));

        server.register("storeInformation_comareaall", r -> Reply.ok(cities(db, a -> true)));

        server.register("storeInformation_findShopByCityName", r -> {
            String city = r.param("coname");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject shop : db.where("Shop", FindEndpoints::valid)) {
                JSONObject area = db.get("ComArea", shop.get("comAreaid"));
                if (city == null || area != null && city.equals(area.getString("name"))) {
                    JSONObject row = new JSONObject(true);
                    for (String f : new String[] {"sid", "storeName", "storeImg", "storeAddress", "phone", "storeIntroduction",
                            "storeType", "shortCode", "createtime", "isvalid", "dealWith", "comAreaid"}) {
                        row.put(f, shop.get(f));
                    }
                    // the shop's score, shown as "N分": its customers' average grade
                    row.put("affiliate", grade(db, "shop", shop.getIntValue("sid")));
                    row.put("name", area == null ? null : area.get("name"));
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static boolean valid(JSONObject row) {
        return row.getIntValue("isvalid") == 1;
    }

    private static Comparator<JSONObject> most(String field) {
        return Comparator.comparingInt(row -> -row.getIntValue(field));
    }

    private static List<JSONObject> filter(List<JSONObject> rows, String field) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.get(field) != null) {
                list.add(row);
            }
        }
        return list;
    }

    private static JSONObject simpleIssue(Tables db, JSONObject issue) {
        JSONObject user = db.get("Users", issue.get("userId"));
        JSONObject row = new JSONObject(true);
        row.put("issueId", issue.get("issueId"));
        row.put("issueContent", issue.get("issueContent"));
        row.put("createtime", issue.get("createtime"));
        row.put("headImg", user == null ? null : user.get("headImg"));
        row.put("nickname", user == null ? null : user.get("nickname"));
        row.put("replyCount", (long) db.replies(ISSUE, issue.getString("issueId")).size());
        return row;
    }

    private static JSONObject simpleReply(Tables db, JSONObject reply) {
        JSONObject user = db.get("Users", reply.get("users"));
        JSONObject row = new JSONObject(true);
        for (String f : new String[] {"id", "target", "tagetTableName", "content", "createTime"}) {
            row.put(f, reply.get(f));
        }
        row.put("headImg", user == null ? null : user.get("headImg"));
        row.put("nickname", user == null ? null : user.get("nickname"));
        row.put("praiseCount", (long) db.where("Collect", c -> REPLY.equals(c.getString("tableType"))
                && c.getIntValue("targetId") == reply.getIntValue("id")).size());
        return row;
    }

    /** Records the user's collect of that type on the row, or null when it is once a user and the user has one. */
    private static JSONObject collect(Tables db, int userId, String table, int target, int type, boolean once) {
        if (once && !db.where("Collect", c -> c.getIntValue("users") == userId && table.equals(c.getString("tableType"))
                && c.getIntValue("targetId") == target && c.getIntValue("clType") == type).isEmpty()) {
            return null;
        }
        return db.collect(userId, table, target, type);
    }

    private static List<JSONObject> cities(Tables db, Predicate<JSONObject> test) {
        List<JSONObject> cities = new ArrayList<>();
        for (JSONObject area : db.where("ComArea", test)) {
            JSONObject city = new JSONObject(true);
            city.putAll(area);
            city.put("shu", (long) shops(db, area).size());
            cities.add(city);
        }
        return cities;
    }

    private static List<JSONObject> shops(Tables db, JSONObject area) {
        return db.where("Shop", s -> valid(s) && area.getString("id").equals(s.getString("comAreaid")));
    }

    /** The comments on the shop or product (CommentsAll's field) of that id. */
    private static List<JSONObject> comments(Tables db, String field, int id) {
        return db.where("CommentsAll", c -> valid(c) && c.getIntValue(field) == id);
    }

    /** The rounded average grade of the shop's or product's comments, 0 without any. */
    private static int grade(Tables db, String field, int id) {
        List<JSONObject> comments = comments(db, field, id);
        return comments.isEmpty() ? 0 : (int) Math.round(comments.stream().mapToInt(c -> c.getIntValue("grade")).average().getAsDouble());
    }
}
