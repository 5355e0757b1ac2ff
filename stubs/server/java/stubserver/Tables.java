/*
 * Part of the backend stand-in (stubs/server): the tables in memory, loaded from data.json. Rows are
 * JSON objects with the fields of the app's models.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Tables {

    /** Fields that hold the id of a row of another table: "Table.field" -> that table. */
    private static final Map<String, String> REFS = new HashMap<>();
    /** Each table's id field. */
    private static final Map<String, String> IDS = new HashMap<>();
    /** The rows that recommend a row of the table: table -> "Client.field", the field holding the row's id. */
    private static final Map<String, String> RECOMMENDS = new HashMap<>();
    /** Fields that never leave the server. */
    private static final String[] SECRET = {"passWord"};

    static {
        IDS.put("Users", "userId");
        IDS.put("Shop", "sid");
        IDS.put("Company", "id");
        IDS.put("VipCardDetailed", "cardId");
        IDS.put("RecommendedScene", "sceneId");
        IDS.put("Product", "productId");
        IDS.put("ClassifiedInformation", "ciId");
        IDS.put("Issue", "issueId");
        REFS.put("Users.usersByUpUsers", "Users");
        REFS.put("Users.usersByRecommended", "Users");
        REFS.put("Users.shop", "Shop");
        REFS.put("Shop.manager", "Users");
        REFS.put("Shop.CompanyID", "Company");
        REFS.put("VipCardDetailed.shop", "Shop");
        REFS.put("VipCardDetailed.activationUser", "Users");
        REFS.put("ProductsClient.users", "Users");
        REFS.put("ProductsClient.prId", "Product");
        REFS.put("IssueClient.usersByUserId", "Users");
        REFS.put("IssueClient.usersByFromUser", "Users");
        REFS.put("IssueClient.issue", "Issue");
        IDS.put("BookDetails", "detailsId");
        IDS.put("ReplyMsg", "id");
        IDS.put("CommentsAll", "id");
        REFS.put("BookDetails.product", "Product");
        REFS.put("BookDetails.shop", "Shop");
        REFS.put("BookDetails.usersId", "Users");
        REFS.put("ReplyMsg.users", "Users");
        REFS.put("CommentsAll.usersByUserId", "Users");
        REFS.put("CommentsAll.product", "Product");
        REFS.put("CommentsAll.shop", "Shop");
        IDS.put("ProductCategories", "pcId");
        REFS.put("Product.shop", "Shop");
        REFS.put("Product.productCategories", "ProductCategories");
        REFS.put("ProductCategories.parentId", "ProductCategories");
        REFS.put("CommentsAll.recommendedScene", "RecommendedScene");
        REFS.put("Collect.users", "Users");
        REFS.put("Video.shop", "Shop");
        IDS.put("ComArea", "id");
        IDS.put("Video", "videoId");
        IDS.put("SkilType", "id");
        IDS.put("Collect", "collectId");
        IDS.put("ClassifiedRelated", "id");
        REFS.put("Shop.comAreaid", "ComArea");
        REFS.put("ClassifiedInformation.video", "Video");
        REFS.put("ClassifiedInformation.skilType", "SkilType");
        REFS.put("SkilType.skilType", "SkilType");
        REFS.put("ClassifiedRelated.classifiedInformation", "ClassifiedInformation");
        REFS.put("ClassifiedRelated.classifiedInformation_1", "ClassifiedInformation");
        REFS.put("ClassifiedRelated.product", "Product");
        IDS.put("ServiceLog", "recordId");
        IDS.put("ServiceComplaints", "complaintsId");
        REFS.put("ServiceLog.usersByUserId", "Users");
        REFS.put("ServiceLog.usersByServerUser", "Users");
        REFS.put("ServiceComplaints.userId", "Users");
        REFS.put("ServiceComplaints.shopId", "Shop");
        REFS.put("CommentsAll.usersByIsCommentUser", "Users");
        IDS.put("NewProduct", "newId");
        REFS.put("NewProduct.userId", "Users");
        RECOMMENDS.put("RecommendedScene", "RecommendedClient.recommendedScene");
        RECOMMENDS.put("Product", "ProductsClient.prId");
        RECOMMENDS.put("ClassifiedInformation", "TipsClient.classifiedInformation");
        RECOMMENDS.put("Issue", "IssueClient.issue");
    }

    private final JSONObject tables;

    Tables(JSONObject tables) {
        this.tables = tables;
    }

    public List<JSONObject> rows(String table) {
        JSONArray rows = tables.getJSONArray(table);
        if (rows == null) {
            rows = new JSONArray();
            tables.put(table, rows);
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            list.add(rows.getJSONObject(i));
        }
        return list;
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (test.test(row)) {
                list.add(row);
            }
        }
        return list;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject row : rows(table)) {
            if (row.get(field) != null && Objects.equals(row.getString(field), String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with the next free id in idField, and returns it. */
    public JSONObject insert(String table, String idField, JSONObject row) {
        int max = 0;
        for (JSONObject r : rows(table)) {
            max = Math.max(max, r.getIntValue(idField));
        }
        row.put(idField, max + 1);
        tables.getJSONArray(table).add(row);
        return row;
    }

    /** The row with that id, or null. */
    public JSONObject get(String table, Object id) {
        return id == null ? null : find(table, IDS.get(table), id);
    }

    /** The row as the app's model: referenced rows in place of their ids (two levels deep), its recommendations counted, no secrets. */
    public JSONObject bean(String table, JSONObject row) {
        return bean(table, row, 2);
    }

    private JSONObject bean(String table, JSONObject row, int depth) {
        if (row == null) {
            return null;
        }
        JSONObject bean = new JSONObject(true);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            String ref = REFS.get(table + "." + e.getKey());
            if (ref == null) {
                bean.put(e.getKey(), e.getValue());
            } else if (depth > 0) {
                bean.put(e.getKey(), bean(ref, get(ref, e.getValue()), depth - 1));
            }
        }
        if (RECOMMENDS.containsKey(table)) {
            String[] client = RECOMMENDS.get(table).split("\\.");
            bean.put("recommendCount", where(client[0], c -> Objects.equals(c.getString(client[1]), row.getString(IDS.get(table)))).size());
        }
        for (String secret : SECRET) {
            bean.remove(secret);
        }
        return bean;
    }

    public List<JSONObject> beans(String table, List<JSONObject> rows) {
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject row : rows) {
            beans.add(bean(table, row));
        }
        return beans;
    }

    public void delete(String table, JSONObject row) {
        tables.getJSONArray(table).remove(row);
    }

    /** The replies (ReplyMsg rows) to the row of the table with that id, oldest first. */
    public List<JSONObject> replies(String table, Object id) {
        List<JSONObject> rows = where("ReplyMsg", m -> table.equals(m.getString("tagetTableName"))
                && String.valueOf(id).equals(m.getString("target")));
        rows.sort(Comparator.comparingLong(m -> m.getLongValue("createTime")));
        return rows;
    }

    /** Adds the user's reply to the row of the table with that id, and returns it. */
    public JSONObject reply(int userId, String content, String table, Object id) {
        JSONObject row = new JSONObject(true);
        row.put("users", userId);
        row.put("content", content);
        row.put("createTime", System.currentTimeMillis());
        row.put("target", String.valueOf(id));
        row.put("tagetTableName", table);
        row.put("dealWith", 0);
        row.put("isvalid", 1);
        return insert("ReplyMsg", "id", row);
    }

    /** Newest first by the time field, then, when one is named, by the id field. */
    public static Comparator<JSONObject> newest(String time, String id) {
        Comparator<JSONObject> order = Comparator.comparingLong(row -> -row.getLongValue(time));
        return id == null ? order : order.thenComparingInt(row -> -row.getIntValue(id));
    }

    /** The rows, sorted newest first (by time, then id when one is named). */
    public static List<JSONObject> newest(List<JSONObject> rows, String time, String id) {
        rows.sort(newest(time, id));
        return rows;
    }

    /** Adds the user's Collect row of that type (0 love, 1 collect, 2 or 3 share) on the row of the table, and returns it. */
    public JSONObject collect(int userId, String table, Object target, int type) {
        JSONObject row = new JSONObject(true);
        row.put("users", userId);
        row.put("targetId", target);
        row.put("createtime", System.currentTimeMillis());
        row.put("tableType", table);
        row.put("clType", type);
        return insert("Collect", "collectId", row);
    }
}
