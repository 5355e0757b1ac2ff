/*
 * Part of the backend stand-in (stubs/server): what the four home screens show — the customer's
 * service man and recommendations, the service man's customers and to-dos, the boss's complaints
 * and staff, the shop keeper's customers.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.StubServer.Reply;

class HomeEndpoints {

    static void register(StubServer server) {
        Tables db = server.tables();

        server.register("cus_service", r -> {
            int me = r.userId();
            JSONObject user = db.get("Users", me);
            if (user == null) {
                return Reply.fail("用户未登录");
            }
            JSONObject serviceMan = db.get("Users", user.get("usersByUpUsers"));
            JSONObject model = new JSONObject(true);
            model.put("shop", serviceMan == null ? null : db.bean("Shop", db.get("Shop", serviceMan.get("shop"))));
            List<JSONObject> scenes = new ArrayList<>();
            for (JSONObject rc : mine(db, "RecommendedClient", "users", me)) {
                scenes.add(db.get("RecommendedScene", rc.get("recommendedScene")));
            }
            model.put("clinets", db.beans("RecommendedScene", scenes));
            model.put("procs", db.beans("ProductsClient", mine(db, "ProductsClient", "users", me)));
            List<JSONObject> tips = new ArrayList<>();
            for (JSONObject tc : mine(db, "TipsClient", "users", me)) {
                tips.add(db.get("ClassifiedInformation", tc.get("classifiedInformation")));
            }
            model.put("tips", db.beans("ClassifiedInformation", tips));
            model.put("ics", db.beans("IssueClient", mine(db, "IssueClient", "usersByUserId", me)));
            return Reply.ok(model);
        });

        server.register("sm_getAllCustomer", r -> Reply.ok(simpleUsers(db,
                u -> u.getIntValue("post") == 0 && u.getIntValue("usersByUpUsers") == r.userId())));

        server.register("sm_getSimpleUserByUserId", r -> {
            JSONObject user = db.get("Users", r.param("userId"));
            return user == null ? Reply.fail("用户不存在") : Reply.ok(simpleUser(db, user));
        });

        server.register("sm_getAllNoDeal", r -> {
            Set<Integer> customers = new HashSet<>();
            for (String id : String.valueOf(r.param("allUsers")).split("&")) {
                JSONObject user = db.get("Users", id.trim());
                if (user != null && user.getIntValue("usersByUpUsers") == r.userId()) {
                    customers.add(user.getInteger("userId"));
                }
            }
            JSONObject model = new JSONObject(true);
            model.put("orderServiceUsers", undealt(db, "ServiceLog", "usersByUserId", customers, row -> true));
            model.put("orderGoodUsers", undealt(db, "BookDetails", "usersId", customers, row -> true));
            model.put("findNewUsers", undealt(db, "NewProduct", "userId", customers, row -> true));
            // comments on him, not on scenes, products or shops
            model.put("customerReviewUsers", undealt(db, "CommentsAll", "usersByUserId", customers,
                    row -> row.getIntValue("usersByIsCommentUser") == r.userId()));
            return Reply.ok(model);
        });

        server.register("managerselect_findAllCustomerOfMe", r -> {
            JSONObject me = db.get("Users", r.userId());
            if (me == null) {
                return Reply.fail("用户未登录");
            }
            return Reply.ok(simpleUsers(db, u -> {
                JSONObject serviceMan = db.get("Users", u.get("usersByUpUsers"));
                return u.getIntValue("post") == 0 && serviceMan != null
                        && serviceMan.getIntValue("shop") == me.getIntValue("shop");
            }));
        });

        server.register("boss_serviceComplaintsfindByuser", r -> {
            Set<Integer> shops = companyShops(db, r.userId());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject complaint : db.where("ServiceComplaints", c -> c.getIntValue("complaintsType") == 2
                    && shops.contains(c.getIntValue("shopId")))) {
                JSONObject row = staffRow(db, db.get("Users", complaint.get("userId")));
                row.put("complaintsId", complaint.get("complaintsId"));
                row.put("userid", complaint.get("userId"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        server.register("boss_findboss", r -> {
            Set<Integer> shops = companyShops(db, r.userId());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject staff : db.where("Users", u -> (u.getIntValue("post") == 1 || u.getIntValue("post") == 2)
                    && shops.contains(u.getIntValue("shop")))) {
                JSONObject row = staffRow(db, staff);
                row.put("storeName", db.get("Shop", staff.get("shop")).getString("storeName"));
                row.put("grade", grade(db, staff.getIntValue("userId")));
                rows.add(row);
            }
            return Reply.ok(rows);
        });
    }

    private static List<JSONObject> mine(Tables db, String table, String field, int userId) {
        return db.where(table, row -> row.getIntValue(field) == userId);
    }

    /** The customers (of the given ids) that have a row (of those the test takes) not dealt with in the table. */
    private static JSONArray undealt(Tables db, String table, String field, Set<Integer> customers, Predicate<JSONObject> test) {
        Set<Integer> ids = new HashSet<>();
        for (JSONObject row : db.where(table, row -> row.getIntValue("dealWith") == 0 && test.test(row))) {
            if (customers.contains(row.getIntValue(field))) {
                ids.add(row.getIntValue(field));
            }
        }
        return new JSONArray(new ArrayList<>(ids));
    }

    /** The user's VIP card, if one was activated by them. */
    private static JSONObject card(Tables db, JSONObject user) {
        return db.find("VipCardDetailed", "activationUser", user.get("userId"));
    }

    static List<JSONObject> simpleUsers(Tables db, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : db.where("Users", test)) {
            list.add(simpleUser(db, user));
        }
        return list;
    }

    /** A user as VSimpleUser: the user's fields with the VIP card's and the total spent. */
    static JSONObject simpleUser(Tables db, JSONObject user) {
        JSONObject row = new JSONObject(true);
        for (String f : new String[] {"userId", "headImg", "nickname", "userName", "trueName", "province", "city", "phone", "comType"}) {
            row.put(f, user.get(f));
        }
        row.put("upUsers", user.get("usersByUpUsers"));
        row.put("consumeTotal", user.getDouble("consumptionMoney"));
        JSONObject card = card(db, user);
        if (card != null) {
            for (String f : new String[] {"cardType", "cardNo", "typeName", "expirationDatetime", "activationTime"}) {
                row.put(f, card.get(f));
            }
        }
        return row;
    }

    /** A user as a row of the boss's lists (VManagerSelectTs, PBossSelectZy): card type 0 without a card. */
    private static JSONObject staffRow(Tables db, JSONObject user) {
        JSONObject row = new JSONObject(true);
        for (String f : new String[] {"userId", "nickname", "userName", "headImg", "province", "city", "isvalid", "post"}) {
            row.put(f, user.get(f));
        }
        row.put("shopId", user.get("shop"));
        row.put("upUsers", user.get("usersByUpUsers"));
        JSONObject card = card(db, user);
        row.put("cardType", card == null ? 0 : card.getIntValue("cardType"));
        return row;
    }

    /** The shops of the company of the user's own shop. */
    private static Set<Integer> companyShops(Tables db, int userId) {
        Set<Integer> shops = new HashSet<>();
        JSONObject user = db.get("Users", userId);
        JSONObject own = user == null ? null : db.get("Shop", user.get("shop"));
        if (own != null) {
            for (JSONObject shop : db.where("Shop", s -> s.getIntValue("CompanyID") == own.getIntValue("CompanyID"))) {
                shops.add(shop.getInteger("sid"));
            }
        }
        return shops;
    }

    /** The rounded average grade customers gave the staff member, 0 without grades. */
    static long grade(Tables db, int userId) {
        List<JSONObject> comments = db.where("CommentsAll", c -> c.getIntValue("usersByIsCommentUser") == userId
                && c.get("grade") != null);
        return comments.isEmpty() ? 0 : Math.round(comments.stream().mapToInt(c -> c.getIntValue("grade")).average().getAsDouble());
    }
}
