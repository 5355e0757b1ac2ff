/*
 * Part of the backend stand-in (stubs/server): the tables in memory, loaded from data.json. Rows are
 * JSON objects with the fields of the app's models.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class Tables {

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

    public void delete(String table, JSONObject row) {
        tables.getJSONArray(table).remove(row);
    }
}
