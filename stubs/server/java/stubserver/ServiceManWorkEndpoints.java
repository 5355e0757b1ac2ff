/*
 * Part of the backend stand-in (stubs/server): the staff's work — the service man's appointments,
 * product orders, find-new posts, customers' comments and complaints, customer analysis,
 * recommendations and their records, VIP cards; the shop keeper's products and orders. Staff see their own customers; a shop
 * keeper sees those of his shop's service men, a boss those of the company's shops. Pushes a real
 * service would send go to the server's log.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class ServiceManWorkEndpoints {

    static void register(StubServer server) {
        Tables db = server.tables();

        // ---------------------------------------------------------------- service appointments

        server.register("sm_getServiceAppointmentByPage", r -> appointments(db, r, ids(r.param("allUsers"))));
        server.register("sm_getServiceAppointmentByPageAndUser", r -> appointments(db, r, ids(r.param("userId"))));

        server.register("sm_updateOrderServiceDealStateById", r ->
                dealState(db, r, "ServiceLog", "usersByUserId", r.param("targetId"), r.param("dealState")));

        // ---------------------------------------------------------------- product orders

        server.register("sm_getProductBookByPage", r -> productBooks(db, r, ids(r.param("allUsers"))));
        server.register("sm_getProductBookByPageAndUser", r -> productBooks(db, r, ids(r.param("userId"))));

        server.register("sm_updateOrderGoodDealStateById", r ->
                dealState(db, r, "BookDetails", "usersId", r.param("targetId"), r.param("dealState")));

        server.register("managerselect_updateBookDetailState", r -> {
            Reply reply = dealState(db, r, "BookDetails", "usersId", r.param("bookId"), r.param("bookState"));
            return reply.state == 0 ? reply : Reply.ok(db.bean("BookDetails", db.get("BookDetails", r.param("bookId"))));
        });

        server.register("managerselect_findBookDetailById", r -> {
            JSONObject book = db.get("BookDetails", r.param("b_id"));
            return book == null ? Reply.fail("订单不存在") : Reply.ok(db.bean("BookDetails", book));
        });

        // ---------------------------------------------------------------- find new, comments

        server.register("managerselect_userfindNewProduct", r -> {
            Set<Integer> customers = customers(db, r.userId());
            Set<Integer> only = ids(r.param("userId"));
            List<JSONObject> rows = Tables.newest(db.where("NewProduct", p -> customers.contains(p.getIntValue("userId"))
                    && (only.isEmpty() || only.contains(p.getIntValue("userId")))), "createtime", null);
            // his list of one customer's posts deals with them (the to-do of that customer clears)
            if (!only.isEmpty()) {
                rows.forEach(post -> post.put("dealWith", 1));
            }
            return Reply.page(db.beans("NewProduct", rows), r);
        });

        server.register("sm_getCommentByUser", r -> Reply.page(db.beans("CommentsAll", comments(db, r)), r));

        // the complaints one of the caller's customers filed
        server.register("sm_getComplainByUser", r -> Reply.page(db.beans("ServiceComplaints", Tables.newest(db.where("ServiceComplaints",
                c -> customers(db, r.userId()).contains(c.getIntValue("userId")) && c.getString("userId").equals(r.param("userId"))),
                "createtime", null)), r));

        server.register("sm_updateCommentDealStateByUser", r -> {
            for (JSONObject comment : comments(db, r)) {
                comment.put("dealWith", 1);
            }
            return Reply.ok(null);
        });

        // ---------------------------------------------------------------- customer analysis

        server.register("managerselect_findbyservicebymanager", r -> {
            long from = day(r.param("stime"), 0);
            long to = day(r.param("etime"), Long.MAX_VALUE - 86400000L) + 86400000L;
            List<JSONObject> rows = new ArrayList<>();
            for (int id : customers(db, r.userId())) {
                JSONObject user = db.get("Users", id);
                List<JSONObject> logs = db.where("ServiceLog", l -> l.getIntValue("usersByUserId") == id && l.getIntValue("dealWith") != -1
                        && within(l, "serviceTime", from, to));
                long visits = logs.stream().filter(l -> "shop".equals(l.getString("serviceType"))).count();
                long buys = db.where("BookDetails", b -> b.getIntValue("usersId") == id && within(b, "createtime", from, to)).size();
                double spent = user.getDoubleValue("consumptionMoney");
                if (logs.size() >= r.intParam("jcshu", 0) && visits >= r.intParam("ddshu", 0) && buys >= r.intParam("xfshu", 0)
                        && spent >= r.intParam("price1", 0) && spent <= r.intParam("price2", Integer.MAX_VALUE)
                        && (r.param("sfdd") == null || (visits > 0) == "1".equals(r.param("sfdd")))) {
                    JSONObject row = new JSONObject(true);
                    for (String f : new String[] {"userId", "nickname", "userName", "province", "headImg", "city", "isvalid"}) {
                        row.put(f, user.get(f));
                    }
                    row.put("shopId", user.get("shop"));
                    row.put("upUsers", user.get("usersByUpUsers"));
                    row.put("post", user.getString("post"));
                    JSONObject card = db.find("VipCardDetailed", "activationUser", id);
                    row.put("cardType", card == null ? 0 : card.getIntValue("cardType"));
                    rows.add(row);
                }
            }
            return Reply.ok(rows);
        });

        // ---------------------------------------------------------------- recommendations

        server.register("sm_recommendScene", r -> recommend(server, r, "RecommendedScene", r.param("sceneid"),
                "RECOMMEND_SCENE", (user, item, time) -> row("users", user, "recommendedScene", item,
                        "fromUserId", r.userId(), "recommendedTime", time), "RecommendedClient", "rcId"));
        server.register("sm_recommendProduct", r -> recommend(server, r, "Product", r.param("proid"),
                "RECOMMEND_PRODUCT", (user, item, time) -> row("users", user, "prId", item,
                        "userId", r.userId(), "recommendedTime", time), "ProductsClient", "rcId"));
        server.register("sm_recommendSkill", r -> recommend(server, r, "ClassifiedInformation", r.param("cid"),
                "RECOMMEND_SKILL", (user, item, time) -> row("users", user, "classifiedInformation", item,
                        "fromUserId", r.userId(), "recommendedTime", time), "TipsClient", "tcId"));
        server.register("sm_recommendIssue", r -> recommend(server, r, "Issue", r.param("pid"),
                "RECOMMEND_ISSUE", (user, item, time) -> row("usersByUserId", user, "issue", item,
                        "usersByFromUser", r.userId(), "recommendedTime", time), "IssueClient", "tcId"));

        server.register("managerselect_userfindRecommendedScene", r -> Reply.page(recommended(db, r.userId(),
                "RecommendedClient", "fromUserId", "recommendedScene", "RecommendedScene"), r));

        server.register("managerselect_userfindProductsRecommended", r -> Reply.page(recommended(db, r.userId(),
                "ProductsClient", "userId", "prId", "Product"), r));

        server.register("managerselect_userfindRecommendedTips", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject skill : recommended(db, r.userId(), "TipsClient", "fromUserId", "classifiedInformation",
                    "ClassifiedInformation")) {
                rows.add(row("tipsId", skill.get("ciId"), "tipsTitle", skill.get("ciTitle"), "tipsImg", skill.get("scImg"),
                        "tipsContent", skill.get("ciContent"), "readNumber", skill.get("readNumber"),
                        "createtime", skill.get("createtime"), "isvalid", skill.get("isvalid")));
            }
            return Reply.page(rows, r);
        });

        server.register("managerselect_userfindIssue", r -> Reply.page(recommended(db, r.userId(),
                "IssueClient", "usersByFromUser", "issue", "Issue"), r));

        // ---------------------------------------------------------------- VIP cards

        server.register("managerselect_userfindVipCardDetailed", r -> {
            Set<Integer> shops = shops(db, r.userId());
            return Reply.page(db.beans("VipCardDetailed", Tables.newest(db.where("VipCardDetailed",
                    c -> shops.contains(c.getIntValue("shop"))), "createtime", null)), r);
        });

        // ---------------------------------------------------------------- products (shop keeper)

        server.register("managerselect_updateproduct", r -> {
            JSONObject me = db.get("Users", r.userId());
            JSONObject product = db.get("Product", r.param("pid"));
            if (product == null) {
                return Reply.fail("商品不存在");
            }
            if (me == null || me.getIntValue("post") != 2 || me.getIntValue("shop") != product.getIntValue("shop")) {
                return Reply.fail("只有本店店长可以修改商品");
            }
            try {
                float price = Float.parseFloat(r.param("price"));
                float preferential = Float.parseFloat(r.param("preferential"));
                int inStock = Integer.parseInt(r.param("instock"));
                if (price < 0 || preferential < 0 || inStock < 0) {
                    return Reply.fail("价格和库存不能为负数");
                }
                product.put("productPrice", price);
                product.put("productPreferential", preferential);
                product.put("inStock", inStock);
            } catch (NumberFormatException | NullPointerException e) {
                return Reply.fail("请输入正确的价格和库存");
            }
            return Reply.ok(db.bean("Product", product));
        });
    }

    /** Makes a recommendation row of a customer, the item and the time. */
    private interface Recommendation {
        JSONObject row(int user, int item, long time);
    }

    /** The ids of an "&"-joined list (blank parts left out). */
    private static Set<Integer> ids(String list) {
        Set<Integer> ids = new HashSet<>();
        for (String id : String.valueOf(list).split("&")) {
            if (id.trim().matches("\\d+")) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }

    private static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** The staff whose customers the user sees: himself, his shop's service men, or the company's. */
    private static Set<Integer> team(Tables db, int userId) {
        Set<Integer> team = new HashSet<>();
        JSONObject me = db.get("Users", userId);
        if (me != null) {
            team.add(userId);
            if (me.getIntValue("post") >= 2) {
                Set<Integer> shops = shops(db, userId);
                for (JSONObject staff : db.where("Users", u -> u.getIntValue("post") == 1 && shops.contains(u.getIntValue("shop")))) {
                    team.add(staff.getInteger("userId"));
                }
            }
        }
        return team;
    }

    /** The shops the user works for: his own, or all of the company's for a boss. */
    private static Set<Integer> shops(Tables db, int userId) {
        Set<Integer> shops = new HashSet<>();
        JSONObject me = db.get("Users", userId);
        JSONObject own = me == null ? null : db.get("Shop", me.get("shop"));
        if (own != null) {
            shops.add(own.getInteger("sid"));
            if (me.getIntValue("post") == 3) {
                for (JSONObject shop : db.where("Shop", s -> s.getIntValue("CompanyID") == own.getIntValue("CompanyID"))) {
                    shops.add(shop.getInteger("sid"));
                }
            }
        }
        return shops;
    }

    private static Set<Integer> customers(Tables db, int userId) {
        Set<Integer> team = team(db, userId);
        Set<Integer> customers = new TreeSet<>();
        for (JSONObject user : db.where("Users", u -> u.getIntValue("post") == 0 && team.contains(u.getIntValue("usersByUpUsers")))) {
            customers.add(user.getInteger("userId"));
        }
        return customers;
    }

    /** One page of the appointments of those of the caller's customers that are asked for, as VSimpleServiceLog. */
    private static Reply appointments(Tables db, Request r, Set<Integer> asked) {
        Set<Integer> customers = customers(db, r.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject log : Tables.newest(db.where("ServiceLog", l -> asked.contains(l.getIntValue("usersByUserId"))
                && customers.contains(l.getIntValue("usersByUserId"))), "createtime", null)) {
            JSONObject customer = db.get("Users", log.get("usersByUserId"));
            JSONObject serviceMan = db.get("Users", log.get("usersByServerUser"));
            JSONObject shop = serviceMan == null ? null : db.get("Shop", serviceMan.get("shop"));
            rows.add(row("recordId", log.get("recordId"), "serviceTime", log.get("serviceTime"),
                    "userId", log.get("usersByUserId"), "serviceType", log.get("serviceType"),
                    "serviceProject", log.get("serviceProject"), "dealWith", log.get("dealWith"),
                    "createtime", log.get("createtime"), "serverUser", log.get("usersByServerUser"),
                    "serviceContent", log.get("serviceContent"), "customer", customer.get("trueName"),
                    "serviceMan", serviceMan == null ? null : serviceMan.get("trueName"),
                    "storeName", shop == null ? null : shop.get("storeName")));
        }
        return Reply.page(rows, r);
    }

    /** One page of the product orders of those of the caller's customers that are asked for, as VSimpleProductBook. */
    private static Reply productBooks(Tables db, Request r, Set<Integer> asked) {
        Set<Integer> customers = customers(db, r.userId());
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject book : Tables.newest(db.where("BookDetails", b -> asked.contains(b.getIntValue("usersId"))
                && customers.contains(b.getIntValue("usersId"))), "createtime", null)) {
            JSONObject product = db.get("Product", book.get("product"));
            JSONObject shop = db.get("Shop", book.get("shop"));
            rows.add(row("detailsId", book.get("detailsId"), "userId", book.get("usersId"), "qty", book.get("qty"),
                    "receivingMode", book.getString("receivingMode"), "deliveryTime", book.get("deliveryTime"),
                    "createtime", book.get("createtime"), "dealWith", book.get("dealWith"),
                    "titleImg", product.get("titleImg"), "productPrice", product.get("productPrice"),
                    "productTitle", product.get("productTitle"), "storeName", shop == null ? null : shop.get("storeName")));
        }
        return Reply.page(rows, r);
    }

    /** Sets the deal state (1 seen, 2 done) of a row of one of the caller's customers; a cancelled one stays cancelled. */
    private static Reply dealState(Tables db, Request r, String table, String customerField, String id, String state) {
        JSONObject row = db.get(table, id);
        if (row == null || !customers(db, r.userId()).contains(row.getIntValue(customerField))) {
            return Reply.fail("记录不存在");
        }
        if (!"1".equals(state) && !"2".equals(state)) {
            return Reply.fail("处理状态无效");
        }
        if (row.getIntValue("dealWith") == -1) {
            return Reply.fail("客户已取消");
        }
        row.put("dealWith", Math.max(row.getIntValue("dealWith"), Integer.parseInt(state)));
        return Reply.ok(null);
    }

    /** The comments the customer (userId) made on the caller. */
    private static List<JSONObject> comments(Tables db, Request r) {
        return Tables.newest(db.where("CommentsAll", c -> c.getString("usersByUserId") != null
                && c.getString("usersByUserId").equals(r.param("userId")) && c.getIntValue("usersByIsCommentUser") == r.userId()),
                "createrTime", null);
    }

    private static long day(String text, long otherwise) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static boolean within(JSONObject row, String field, long from, long to) {
        return row.getLongValue(field) >= from && row.getLongValue(field) < to;
    }

    /** Recommends an item to the ticked customers of the caller: a row each, and a push each (to the log). */
    private static Reply recommend(StubServer server, Request r, String itemTable, String itemId, String type,
            Recommendation recommendation, String table, String idField) {
        Tables db = server.tables();
        JSONObject item = db.get(itemTable, itemId);
        if (item == null) {
            return Reply.fail("推荐的内容不存在");
        }
        Set<Integer> customers = customers(db, r.userId());
        Set<Integer> ticked = ids(r.param("ids"));
        ticked.retainAll(customers);
        if (ticked.isEmpty()) {
            return Reply.fail("请选择要推荐的客户");
        }
        long now = System.currentTimeMillis();
        for (int user : ticked) {
            JSONObject row = db.insert(table, idField, recommendation.row(user, Integer.parseInt(itemId.trim()), now));
            row.put("isvalid", 1);
            row.put("dealWith", 0);
            server.log("push to user " + user + ": " + r.param("msg") + " {\"type\":\"" + type + "\",\"data\":" + row.get(idField) + "}");
        }
        return Reply.ok(null);
    }

    /** The items the caller's team recommended, each once, latest recommendation first, dated by it. */
    private static List<JSONObject> recommended(Tables db, int userId, String table, String fromField, String itemField,
            String itemTable) {
        Set<Integer> team = team(db, userId);
        List<JSONObject> rows = Tables.newest(db.where(table, c -> team.contains(c.getIntValue(fromField))), "recommendedTime", null);
        List<JSONObject> items = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (JSONObject client : rows) {
            JSONObject item = db.get(itemTable, client.get(itemField));
            if (item != null && seen.add(client.get(itemField))) {
                JSONObject bean = db.bean(itemTable, item);
                bean.put("createtime", client.get("recommendedTime"));
                items.add(bean);
            }
        }
        return items;
    }
}
