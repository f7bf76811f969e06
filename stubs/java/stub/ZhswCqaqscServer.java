// Stand-in for the remote zhsw-cqaqsc server, which can't be had here: the JDK's HttpServer on
// 127.0.0.1, keeping its records in memory, one list per resource, seeded from a JSON file.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

public class ZhswCqaqscServer {

    private static final String PREFIX = "/cloud/zhsw-cqaqsc/";

    private final Map<String, List<JSONObject>> records = new HashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("zhsw-cqaqsc stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the stand-in on the port (0 for a free one) with the records of the seed file. */
    public static HttpServer start(int port, String seedFile) throws IOException {
        ZhswCqaqscServer stub = new ZhswCqaqscServer();
        JSONObject seed = JSON.parseObject(Files.readString(Path.of(seedFile)));
        seed.forEach((resource, rows) -> stub.resource(resource).addAll(((JSONArray) rows).toJavaList(JSONObject.class)));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, stub::handle);
        server.start();
        return server;
    }

    private List<JSONObject> resource(String name) {
        return records.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        System.out.println(exchange.getRequestURI() + " " + new TreeMap<>(exchange.getRequestHeaders()));
        String tenantId = exchange.getRequestHeaders().getFirst("tenantId");
        Object body = JSON.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject answer;
        if (tenantId == null || tenantId.isBlank()) {
            answer = result(1, "tenantId不能为空", null);
        } else {
            String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
            answer = answer(path[0], path[path.length - 1], tenantId, body, query == null ? "" : query);
        }
        byte[] bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String resource, String action, String tenantId, Object body, String query) {
        if ("easyBatchCreate".equals(action)) {
            return ok(easyBatchCreate(tenantId, (JSONArray) body));
        }
        JSONObject filter = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        List<JSONObject> rows = resource(resource).stream()
                .filter(r -> tenantId.equals(r.getString("tenantId")))
                .filter(r -> filter.entrySet().stream().allMatch(e -> !r.containsKey(e.getKey())
                        || e.getValue() instanceof Map || e.getValue() instanceof List
                        || Objects.equals(String.valueOf(e.getValue()), String.valueOf(r.get(e.getKey())))))
                .sorted(sortOf(query))
                .collect(Collectors.toList());
        switch (action) {
            case "getById":
            case "getDetailById":
                return ok(rows.isEmpty() ? null : rows.get(0));
            case "count":
            case "countWithoutPermission":
                return ok(totals(rows, null));
            case "countByJcss":
                return ok(byJcss(rows, null));
            case "statisticGroupByJcss":
                return ok(byJcss(rows, "filledIn"));
            case "completionStatistics":
                return ok(byJcss(rows, "completed"));
            case "statisticGroupByFillInStatus":
                return ok(totals(rows, "filledIn"));
            case "summaryNoPermissions":
                return ok(totals(rows, "completed"));
            case "fillInCustomizedReport":
                return fillInCustomizedReport(tenantId, filter, rows);
            default:
                List<JSONObject> page = pageOf(rows, query);
                if (action.startsWith("page")) {
                    return ok(new JSONObject(Map.of("total", rows.size(), "rows", page)));
                }
                if (action.equals("list") || action.equals("getFormData")) {
                    return ok(page);
                }
                return result(1, "未知接口: " + action, null);
        }
    }

    private List<JSONObject> easyBatchCreate(String tenantId, JSONArray items) {
        List<JSONObject> errors = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            String itemName = item.getString("itemName");
            if (itemName == null || itemName.isBlank()) {
                errors.add(new JSONObject(Map.of("index", i, "message", "itemName不能为空")));
            } else {
                item.put("id", UUID.randomUUID().toString());
                item.put("tenantId", tenantId);
                resource("laboratoryRecord").add(item);
            }
        }
        return errors;
    }

    private JSONObject fillInCustomizedReport(String tenantId, JSONObject body, List<JSONObject> rows) {
        if (rows.isEmpty()) {
            return result(1, "填报记录不存在: " + body.getString("id"), null);
        }
        JSONObject report = rows.get(0);
        report.put("status", 1);
        JSONArray formData = body.getJSONArray("formData");
        for (int i = 0; formData != null && i < formData.size(); i++) {
            JSONObject row = formData.getJSONObject(i);
            row.put("tenantId", tenantId);
            row.put("reportId", report.getString("id"));
            resource("statisticalReportRecord").add(row);
        }
        return ok(report);
    }

    /** {total} and, when countName is given, the number of rows with status 1 under that name. */
    private static JSONObject totals(List<JSONObject> rows, String countName) {
        JSONObject totals = new JSONObject();
        totals.put("total", (long) rows.size());
        if (countName != null) {
            totals.put(countName, rows.stream().filter(r -> Integer.valueOf(1).equals(r.getInteger("status"))).count());
        }
        return totals;
    }

    private static List<JSONObject> byJcss(List<JSONObject> rows, String countName) {
        Map<String, List<JSONObject>> groups = rows.stream()
                .collect(Collectors.groupingBy(r -> r.getString("jcssId"), LinkedHashMap::new, Collectors.toList()));
        List<JSONObject> counts = new ArrayList<>();
        groups.forEach((jcssId, group) -> counts.add(totals(group, countName).fluentPut("jcssId", jcssId)));
        return counts;
    }

    /** Orders by each query parameter sort=prop,DIR in turn, the first being the primary key. */
    private static Comparator<JSONObject> sortOf(String query) {
        Comparator<JSONObject> order = (a, b) -> 0;
        for (String param : query.split("&")) {
            if (param.startsWith("sort=")) {
                String[] sort = param.substring(5).split(",");
                Comparator<JSONObject> key = Comparator.comparing(r -> r.get(sort[0]),
                        Comparator.nullsFirst(ZhswCqaqscServer::compareValues));
                order = order.thenComparing(sort.length > 1 && "DESC".equalsIgnoreCase(sort[1]) ? key.reversed() : key);
            }
        }
        return order;
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a.toString().compareTo(b.toString());
    }

    /** Cuts the rows to query parameters page (0 is the first) and size, where both are given. */
    private static List<JSONObject> pageOf(List<JSONObject> rows, String query) {
        Map<String, Integer> params = new HashMap<>();
        for (String param : query.split("&")) {
            String[] pair = param.split("=", 2);
            if (pair.length == 2 && (pair[0].equals("page") || pair[0].equals("size"))) {
                params.put(pair[0], Integer.parseInt(pair[1]));
            }
        }
        if (!params.containsKey("page") || !params.containsKey("size")) {
            return rows;
        }
        int from = Math.min(rows.size(), params.get("page") * params.get("size"));
        return rows.subList(from, Math.min(rows.size(), from + params.get("size")));
    }

    private static JSONObject ok(Object data) {
        return result(0, "success", data);
    }

    private static JSONObject result(int status, String message, Object data) {
        JSONObject result = new JSONObject(new LinkedHashMap<>());
        result.put("status", status);
        result.put("message", message);
        result.put("data", data);
        return result;
    }
}
