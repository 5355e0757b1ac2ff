/*
 * Part of the backend stand-in (stubs/server): the Scene and Shop tabs — scene categories (Webconfig
 * rows of type "scene_type"), scenes by category with their comments, loves, collects and shares;
 * the caller's shop's banner and products (Product.state: 1 special sale, 2 fine, 3 presale), product
 * details, comments, bookings (a push to the customer's service man, to the log) and likes; product
 * categories and searches; the caller's own shop, its video and its grades.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

class SceneShopEndpoints {

    static void register(StubServer server) {
        Tables db = server.tables();

        server.register("sc_scene", r -> Reply.page(db.where("Webconfig", w -> "scene_type".equals(w.getString("type"))), r));

        server.register("sc_sceneList", r -> Reply.page(db.beans("RecommendedScene",
                db.where("RecommendedScene", s -> String.valueOf(r.param("cj_type")).equals(s.getString("sceneType")))), r));

        server.register("sc_sceneDetail", r -> {
            JSONObject scene = db.get("RecommendedScene", r.param("cj_id"));
            if (scene == null) {
                return Reply.fail("场景不存在");
            }
            JSONObject model = new JSONObject(true);
            model.put("scene", db.bean("RecommendedScene", scene));
            model.put("relevantScenes", db.beans("RecommendedScene", db.where("RecommendedScene", s -> s != scene
                    && s.get("sceneType") != null && s.getString("sceneType").equals(scene.getString("sceneType")))));
            return Reply.ok(model);
        });

        server.register("sc_sceneDetailComList", r -> {
            List<JSONObject> comments = db.beans("CommentsAll",
                    db.where("CommentsAll", c -> String.valueOf(r.param("cj_id")).equals(c.getString("recommendedScene"))));
            for (JSONObject comment : comments) {
                JSONObject user = comment.getJSONObject("usersByUserId");
                user.put("headImg", server.root() + user.getString("headImg"));
            }
            return Reply.ok(comments);
        });

        server.register("shopindex_insertCJ", r -> count(db, "RecommendedScene", r.param("resceneid"), "click"));

        server.register("sc_sceneAddCom", r -> {
            JSONObject scene = db.get("RecommendedScene", r.param("cj_id"));
            if (scene == null) {
                return Reply.fail("场景不存在");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("usersByUserId", r.userId());
            comment.put("recommendedScene", scene.get("sceneId"));
            comment.put("content", r.param("content"));
            comment.put("createrTime", System.currentTimeMillis());
            comment.put("isvalid", 1);
            db.insert("CommentsAll", "id", comment);
            scene.put("resay", scene.getIntValue("resay") + 1);
            return Reply.ok(null);
        });

        server.register("sc_addLove", r -> collect(db, r, "RecommendedScene", r.param("cj_id"), "love", 0));
        server.register("sc_addCollect", r -> collect(db, r, "RecommendedScene", r.param("cj_id"), "collect", 1));
        server.register("sc_addShare", r -> collect(db, r, "RecommendedScene", r.param("cj_id"), "share", 2));

        server.register("shopindex_bannerList", r -> Reply.ok(db.where("ShopImg", i -> i.getIntValue("shopid") == shopOf(db, r))));
        server.register("shopindex_selectproducttm", r -> Reply.ok(shopProducts(db, r, 1)));
        server.register("shopindex_selectproductjp", r -> Reply.ok(shopProducts(db, r, 2)));
        server.register("shopindex_selectproductys", r -> Reply.ok(shopProducts(db, r, 3)));

        server.register("product_productbyid", r -> {
            JSONObject product = db.get("Product", r.param("productid"));
            return product == null ? Reply.fail("商品不存在") : Reply.ok(db.bean("Product", product));
        });

        server.register("product_productrelated", r -> {
            JSONObject product = db.get("Product", r.param("productid"));
            return Reply.ok(db.beans("Product", db.where("Product", p -> product != null && p != product
                    && p.get("productCategories") != null && p.getString("productCategories").equals(product.getString("productCategories")))));
        });

        server.register("shopindex_insertCP", r -> count(db, "Product", r.param("productid"), "click"));

        server.register("product_addLove", r -> collect(db, r, "Product", r.param("productId"), "love", 0));

        server.register("product_countBookdetailsbyproductid", r -> Reply.ok(bookings(db, r.param("productid")).size()));

        server.register("product_bookdetailsbyproductid", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject book : bookings(db, r.param("productid"))) {
                JSONObject user = db.get("Users", book.get("usersId"));
                JSONObject row = new JSONObject(true);
                row.put("userId", book.get("usersId"));
                row.put("nickname", user == null ? null : user.get("nickname"));
                row.put("headImg", user == null ? null : user.get("headImg"));
                row.put("qty", book.get("qty"));
                row.put("createtime", book.get("createtime"));
                row.put("productId", book.get("product"));
                rows.add(row);
            }
            return Reply.ok(rows);
        });

        server.register("product_insertbookdeails", r -> {
            JSONObject product = db.get("Product", r.param("productid"));
            if (product == null) {
                return Reply.fail("商品不存在");
            }
            JSONObject book = new JSONObject(true);
            book.put("usersId", r.userId());
            book.put("product", product.get("productId"));
            book.put("shop", product.get("shop") != null ? product.get("shop") : shopOf(db, r));
            book.put("qty", r.intParam("qty", 1));
            book.put("clientName", r.param("clientname"));
            book.put("phone", r.param("phone"));
            book.put("receivingMode", r.intParam("receivingmode", 1));
            String time = r.param("deliverytime");
            book.put("deliveryTime", new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time).getTime());
            book.put("address", r.param("address"));
            book.put("explanation", r.param("explanation"));
            book.put("createtime", System.currentTimeMillis());
            book.put("isvalid", 1);
            book.put("dealWith", 0);
            db.insert("BookDetails", "detailsId", book);
            JSONObject me = db.get("Users", r.userId());
            if (me != null && me.get("usersByUpUsers") != null) {
                server.log("push to user " + me.get("usersByUpUsers") + ": ADD_ORDER_PRODUCT " + me.get("userId"));
            }
            return Reply.ok(null);
        });

        server.register("product_countCommentsAllbyproductid", r -> Reply.ok(productComments(db, r.param("productid")).size()));

        server.register("product_findlistcommentsAllbyproductid", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : productComments(db, r.param("productid"))) {
                rows.add(comment(db, comment, ""));
            }
            return Reply.ok(rows);
        });

        server.register("productcategories_productCategoriesByleve", r -> Reply.ok(db.beans("ProductCategories",
                db.where("ProductCategories", c -> c.getIntValue("level") == 1))));

        server.register("productcategories_findbypathleve", r -> Reply.ok(db.beans("ProductCategories",
                db.where("ProductCategories", c -> String.valueOf(r.param("pcid")).equals(c.getString("parentId"))))));

        server.register("managerselect_productbypcid", r -> Reply.page(db.beans("Product", db.where("Product", p -> {
            JSONObject category = db.get("ProductCategories", p.get("productCategories"));
            return category != null && (category.getString("pcId").equals(r.param("pcid"))
                    || String.valueOf(r.param("pcid")).equals(category.getString("parentId")));
        })), r));

        server.register("productcategories_productbytitle", r -> Reply.page(db.beans("Product", db.where("Product",
                p -> r.param("title") != null && p.getString("productTitle").contains(r.param("title")))), r));

        server.register("storeInformation_shopjs", r -> {
            JSONObject shop = db.get("Shop", r.param("shopId") != null ? r.param("shopId") : shopOf(db, r));
            if (shop == null) {
                return Reply.fail("店铺不存在");
            }
            JSONObject bean = db.bean("Shop", shop);
            if (r.param("shopId") == null) {
                bean.put("storeImg", server.root() + shop.getString("storeImg"));
            }
            return Reply.ok(bean);
        });

        server.register("storeInformation_shopvideo", r -> {
            String shop = r.param("shopId") != null ? r.param("shopId") : String.valueOf(shopOf(db, r));
            List<JSONObject> rows = db.where("Video", v -> shop.equals(v.getString("shop")));
            rows.sort(Comparator.comparingLong(v -> -v.getLongValue("createtime")));
            List<JSONObject> videos = db.beans("Video", rows);
            if (r.param("shopId") == null) {
                for (JSONObject video : videos) {
                    video.put("videoImg", server.root() + video.getString("videoImg"));
                }
            }
            return Reply.ok(videos);
        });

        server.register("storeInformation_shopCommentsAll", r -> {
            String shop = r.param("shopId") != null ? r.param("shopId") : String.valueOf(shopOf(db, r));
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> comments = db.where("CommentsAll", c -> shop.equals(c.getString("shop")));
            comments.sort(Comparator.comparingLong(c -> -c.getLongValue("createrTime")));
            for (JSONObject comment : comments) {
                rows.add(comment(db, comment, r.param("shopId") == null ? server.root() : ""));
            }
            return Reply.ok(rows);
        });

        server.register("storeInformation_shopGrade", r -> {
            String id = r.param("shopid") != null ? r.param("shopid") : r.param("shopId");
            JSONObject shop = db.get("Shop", id != null ? id : shopOf(db, r));
            int grade = r.intParam("grade", 0);
            if (shop == null || grade < 1 || grade > 5) {
                return Reply.fail("评分失败");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("usersByUserId", r.userId());
            comment.put("shop", shop.get("sid"));
            comment.put("grade", grade);
            comment.put("content", r.param("content"));
            comment.put("createrTime", System.currentTimeMillis());
            comment.put("isvalid", 1);
            db.insert("CommentsAll", "id", comment);
            return Reply.ok(Collections.singletonList(comment(db, comment, r.param("shopId") == null ? server.root() : "")));
        });
    }

    /** The caller's shop id, 0 without one. */
    private static int shopOf(Tables db, Request r) {
        JSONObject user = db.get("Users", r.userId());
        return user == null ? 0 : user.getIntValue("shop");
    }

    private static List<JSONObject> shopProducts(Tables db, Request r, int state) {
        int shop = shopOf(db, r);
        return db.beans("Product", db.where("Product", p -> p.getIntValue("state") == state && p.getIntValue("shop") == shop));
    }

    private static List<JSONObject> bookings(Tables db, String productId) {
        return db.where("BookDetails", b -> b.getString("product").equals(productId) && b.getIntValue("dealWith") != -1);
    }

    private static List<JSONObject> productComments(Tables db, String productId) {
        return db.where("CommentsAll", c -> String.valueOf(productId).equals(c.getString("product")));
    }

    /** A comment as VShopcommentsallByuserid, its author's head image after the prefix. */
    private static JSONObject comment(Tables db, JSONObject comment, String prefix) {
        JSONObject user = db.get("Users", comment.get("usersByUserId"));
        JSONObject row = new JSONObject(true);
        row.put("nickname", user.get("nickname"));
        row.put("headImg", prefix + user.getString("headImg"));
        row.put("content", comment.get("content"));
        row.put("grade", comment.getIntValue("grade"));
        row.put("createrTime", comment.get("createrTime"));
        row.put("shop", comment.get("shop"));
        return row;
    }

    /** Adds one to the row's counter (a view). */
    private static Reply count(Tables db, String table, String id, String field) {
        JSONObject row = db.get(table, id);
        if (row == null) {
            return Reply.fail("记录不存在");
        }
        row.put(field, row.getIntValue(field) + 1);
        return Reply.ok(null);
    }

    /** The caller loves (0), collects (1) or shares (2) the row: its counter goes up and a Collect row keeps who. */
    private static Reply collect(Tables db, Request r, String table, String id, String field, int type) {
        Reply counted = count(db, table, id, field);
        if (counted.state == 0) {
            return counted;
        }
        return Reply.ok(db.bean("Collect", db.collect(r.userId(), table, Integer.valueOf(id), type)));
    }
}
