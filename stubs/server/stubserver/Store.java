/*
 * The server stand-in's data: named tables of rows (maps of field to value), seeded from the
 * files of seed/ (one per area, each a JSON object of table name to rows) and kept in memory.
 * Part of stubs/server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private int nextId = 1000;

    Store(File seedDir) {
        File[] files = seedDir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed data in " + seedDir);
        }
        Arrays.sort(files);
        for (File seed : files) {
            load(seed);
        }
    }

    private void load(File seed) {
        try {
            String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            Map<String, List<Map<String, Object>>> seeded = new Gson().fromJson(json,
                    new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seeded.entrySet()) {
                List<Map<String, Object>> rows = table(e.getKey());
                for (Map<String, Object> row : e.getValue()) {
                    // Gson reads every number as a double: seed ids and values are kept as text
                    for (Map.Entry<String, Object> f : row.entrySet()) {
                        if (f.getValue() instanceof Double) {
                            double d = (Double) f.getValue();
                            f.setValue(d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d));
                        }
                    }
                    rows.add(row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed data not readable: " + seed, e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds the row under a new id, kept in the field idField, and returns it. */
    public synchronized Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        row.put(idField, String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    /** The rows whose field equals the value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field equals the value, or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The page (1-based) of the rows, rows long. */
    public static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size())));
    }
}
