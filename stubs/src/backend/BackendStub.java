package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on localhost that
 * answers every call of com.brasato.app.api.ApiInterface from a JSON data file
 * (stubs/backend-data.json unless another path is given).
 *
 * Each call needs "Authorization: Basic base64(appId:password)" of the tenant it asks about, else
 * 401; an unknown id is 404. Lists are filtered by the startDate/endDate query (yyyy-MM-dd, an
 * empty bound bounds nothing); a KPI's values are the means of its records in the range ("N/A"
 * without any). Tolerance updates are kept in memory while the server runs.
 *
 * Run alone: java backend.BackendStub [port] [data file]   (default 8089, stubs/backend-data.json)
 */
public class BackendStub {

    public static final int DEFAULT_PORT = 8089;
    private static final String NA = "N/A";

    private final JsonObject data;
    private final Map<String, JsonObject> keptTolerances = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BackendStub(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendStub start(int port, Path dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            BackendStub stub = new BackendStub(JsonParser.parseReader(reader).getAsJsonObject(), port);
            stub.server.start();
            return stub;
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend-data.json");
        start(port, dataFile);
        System.out.println("backend stand-in listening on http://localhost:" + port + "/");
    }

    /** An answer that ends a request early: 401, 404 or 400. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement body;
        try {
            body = route(exchange);
        } catch (Refusal refusal) {
            code = refusal.code;
            body = message(refusal.getMessage());
        } catch (RuntimeException e) {
            code = 400;
            body = message(String.valueOf(e.getMessage()));
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange) throws Refusal, IOException {
        String[] p = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        JsonObject caller = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));

        if (p.length < 2 || !p[0].equals("api")) throw new Refusal(404, "Not Found");
        if (p.length == 2 && p[1].equals("kpitypes")) {
            return wrap(kpiTypes());
        }
        if (p.length == 4 && p[1].equals("apps") && p[3].equals("tenant")) {
            if (!str(caller, "AppId").equals(p[2])) throw new Refusal(401, "Unauthorized");
            JsonObject tenant = new JsonObject();
            tenant.addProperty("TenantId", str(caller, "TenantId"));
            tenant.addProperty("TenantName", str(caller, "TenantName"));
            return wrap(tenant);
        }
        if (!p[1].equals("tenants") || p.length < 4 || !p[3].equals("companies")) {
            throw new Refusal(404, "Not Found");
        }
        if (!str(caller, "TenantId").equals(p[2])) throw new Refusal(401, "Unauthorized");
        if (p.length == 4) {
            // A tenant with no company list in the data file answers without one.
            if (!caller.has("Companies")) return new JsonObject();
            return wrap(copyWithout(caller.getAsJsonArray("Companies"), "Workstations"));
        }
        JsonObject company = find(caller.getAsJsonArray("Companies"), "CompanyId", p[4]);
        if (p.length == 6 && p[5].equals("workstations")) {
            return wrap(copyWithout(company.getAsJsonArray("Workstations"), "Kpis", "Bars", "Parts"));
        }
        if (p.length < 8 || !p[5].equals("workstations")) throw new Refusal(404, "Not Found");
        JsonObject ws = find(company.getAsJsonArray("Workstations"), "WsId", p[6]);
        String wsKey = p[2] + "/" + p[4] + "/" + p[6] + "/";
        String start = query.getOrDefault("startDate", "");
        String end = query.getOrDefault("endDate", "");

        if (p.length == 8 && p[7].equals("kpis")) {
            return wrap(kpis(ws, wsKey, start, end));
        }
        if (p.length == 10 && p[7].equals("kpis") && p[9].equals("tolerance")) {
            JsonObject type = find(kpiTypes(), "KpiId", p[8]);
            if (method.equals("PUT")) {
                return keepTolerance(wsKey + p[8], type, readBody(exchange));
            }
            return wrap(tolerance(wsKey + p[8], type));
        }
        if (p.length == 8 && p[7].equals("bars")) {
            return wrap(copyWithout(inRange(ws.getAsJsonArray("Bars"), start, end), "Parts"));
        }
        if (p.length == 10 && p[7].equals("bars") && p[9].equals("parts")) {
            return wrap(find(ws.getAsJsonArray("Bars"), "BarId", p[8]).getAsJsonArray("Parts"));
        }
        if (p.length == 8 && p[7].equals("parts")) {
            return wrap(inRange(ws.getAsJsonArray("Parts"), start, end));
        }
        throw new Refusal(404, "Not Found");
    }

    /** The tenant whose app id and password the Basic header holds. */
    private JsonObject authenticate(String header) throws Refusal {
        if (header != null && header.startsWith("Basic ")) {
            String decoded;
            try {
                decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Refusal(401, "Unauthorized");
            }
            int colon = decoded.indexOf(':');
            if (colon >= 0) {
                for (JsonElement t : data.getAsJsonArray("Tenants")) {
                    JsonObject tenant = t.getAsJsonObject();
                    if (str(tenant, "AppId").equals(decoded.substring(0, colon))
                            && str(tenant, "Password").equals(decoded.substring(colon + 1))) {
                        return tenant;
                    }
                }
            }
        }
        throw new Refusal(401, "Unauthorized");
    }

    private JsonArray kpiTypes() {
        return data.getAsJsonArray("KpiTypes");
    }

    /** One KPI per type: the means of the workstation's records of that type in the range. */
    private JsonArray kpis(JsonObject ws, String wsKey, String start, String end) {
        JsonArray records = inRange(ws.getAsJsonArray("Kpis"), start, end);
        JsonArray kpis = new JsonArray();
        for (JsonElement t : kpiTypes()) {
            JsonObject type = t.getAsJsonObject();
            double[] sums = new double[3];
            int count = 0;
            for (JsonElement r : records) {
                JsonObject record = r.getAsJsonObject();
                if (str(record, "KpiId").equals(str(type, "KpiId"))) {
                    sums[0] += record.get("Value").getAsDouble();
                    sums[1] += record.get("Metric").getAsDouble();
                    sums[2] += record.get("Imperial").getAsDouble();
                    count++;
                }
            }
            JsonObject kpi = new JsonObject();
            kpi.addProperty("KpiId", str(type, "KpiId"));
            kpi.addProperty("KpiName", str(type, "KpiName"));
            kpi.addProperty("KpiDescription", str(type, "KpiDescription"));
            kpi.addProperty("KpiValue", mean(sums[0], count));
            kpi.addProperty("KpiValueMetric", mean(sums[1], count));
            kpi.addProperty("KpiValueImp", mean(sums[2], count));
            kpi.addProperty("KpiUnitMetric", str(type, "KpiUnitMetric"));
            kpi.addProperty("KpiUnitImp", str(type, "KpiUnitImp"));
            kpi.add("Tolerance", tolerance(wsKey + str(type, "KpiId"), type));
            kpis.add(kpi);
        }
        return kpis;
    }

    private static String mean(double sum, int count) {
        if (count == 0) return NA;
        return BigDecimal.valueOf(sum / count).setScale(3, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** The kept tolerance, or the type's default one with isSet false. */
    private JsonObject tolerance(String key, JsonObject type) {
        JsonObject kept = keptTolerances.get(key);
        if (kept != null) return kept.deepCopy();
        JsonObject defaults = type.getAsJsonObject("DefaultTolerance");
        JsonObject tolerance = new JsonObject();
        tolerance.addProperty("KpiId", Integer.parseInt(str(type, "KpiId")));
        tolerance.addProperty("isMetric", true);
        tolerance.addProperty("isSet", false);
        for (String bound : new String[] {"Sup", "Inf"}) {
            tolerance.add("Boundary" + bound, defaults.get(bound));
            tolerance.add("Boundary" + bound + "Imp", defaults.get(bound + "Imp"));
            tolerance.add("Default" + bound, defaults.get(bound));
            tolerance.add("Default" + bound + "Imp", defaults.get(bound + "Imp"));
        }
        return tolerance;
    }

    /** Takes the new bounds of an update; the defaults stay the server's own. */
    private JsonObject keepTolerance(String key, JsonObject type, JsonObject update) {
        JsonObject tolerance = tolerance(key, type);
        for (String field : new String[] {"BoundarySup", "BoundaryInf", "BoundarySupImp", "BoundaryInfImp", "isMetric"}) {
            if (update.has(field)) tolerance.add(field, update.get(field));
        }
        tolerance.addProperty("isSet", true);
        keptTolerances.put(key, tolerance);
        return tolerance.deepCopy();
    }

    /** Elements whose "Date" lies in [start, end]; an empty bound bounds nothing. */
    private static JsonArray inRange(JsonArray items, String start, String end) {
        JsonArray result = new JsonArray();
        if (items == null) return result;
        for (JsonElement item : items) {
            String date = str(item.getAsJsonObject(), "Date");
            if ((start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject find(JsonArray items, String idField, String id) throws Refusal {
        if (items != null) {
            for (JsonElement item : items) {
                if (str(item.getAsJsonObject(), idField).equals(id)) return item.getAsJsonObject();
            }
        }
        throw new Refusal(404, "Not Found");
    }

    private static JsonArray copyWithout(JsonArray items, String... fields) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            for (String field : fields) copy.remove(field);
            result.add(copy);
        }
        return result;
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static JsonObject wrap(JsonElement element) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("data", element == null ? new JsonArray() : element);
        return wrapper;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
