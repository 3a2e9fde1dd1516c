/*
 * Stand-in for the app's server (the POST API under .../kira/app/api/), which can't be had: a small
 * working replacement on 127.0.0.1 over HTTPS with a self-signed key made at start by the JDK's keytool.
 * Users, SMS codes and tokens live in memory; products come from catalogue.json beside this file.
 *
 * Catalogue fields it reads: prdType "1" fixed / "2" current; financingType "1" principal-guaranteed,
 * "2" not; leftAmount above 0 is on sale, 0 sold out; investDuration in durationUnit (天, 月 or 年);
 * floor, the least amount in yuan; incomeRate in percent.
 * The portal's lists: newPrds the five with the highest id; hotPrds the five with the highest
 * incomeRate; recommendPrds the first five principal-guaranteed products on sale.
 * SMS can't be sent: each code is printed as "SMS <mobile> <type> <code>" instead.
 *
 * Run: ApiServer [port [lastVersion [forceUpdate]]], defaults 28443, 1.0.0, false.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer implements HttpHandler {

    static final long CODE_LIFE = 5 * 60 * 1000L;
    static final long TOKEN_LIFE = 2 * 60 * 60 * 1000L;

    public String lastVersion;
    public boolean forceUpdate;

    private final List<JsonObject> products = new ArrayList<>();
    /** mobile -> {pwd, name, identify} */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** mobile + " " + type -> {code, expiry} */
    private final Map<String, String[]> codes = new HashMap<>();
    /** token -> {mobile, expiry} */
    private final Map<String, String[]> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;

    public ApiServer(String lastVersion, boolean forceUpdate) {
        this.lastVersion = lastVersion;
        this.forceUpdate = forceUpdate;
        JsonArray all = new JsonParser().parse(new InputStreamReader(
                ApiServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement e : all) {
            products.add(e.getAsJsonObject());
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer api = new ApiServer(args.length > 1 ? args[1] : "1.0.0", args.length > 2 && Boolean.parseBoolean(args[2]));
        int port = api.start(args.length > 0 ? Integer.parseInt(args[0]) : 28443);
        System.out.println("API on https://127.0.0.1:" + port + "/kira/app/api/ (app setting -Dssf.server=https://127.0.0.1:" + port + "/)");
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public int start(int port) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "apistub-" + UUID.randomUUID());
        dir.mkdirs();
        File store = new File(dir, "key.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "api",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "apistub", "-keypass", "apistub").inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "apistub".toCharArray());
        }
        store.delete();
        dir.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "apistub".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/kira/app/api/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live code last sent by "SMS" to this phone for this type, or null. */
    public synchronized String lastCode(String mobile, String type) {
        String[] c = codes.get(mobile + " " + type);
        return c == null ? null : c[0];
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            JsonObject in = new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String path = ex.getRequestURI().getPath();
            JsonObject out = call(path.substring(path.lastIndexOf('/') + 1), in);
            byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", 0);
        o.addProperty("msg", "成功");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int errorCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", errorCode);
        o.addProperty("msg", msg);
        return o;
    }

    public synchronized JsonObject call(String method, JsonObject in) {
        String mobile = str(in, "mobile");
        switch (method) {
            case "getVerification":
                return sendCode(mobile, str(in, "type"));
            case "register":
                if (users.containsKey(mobile)) {
                    return fail(1003, "该手机号已注册");
                }
                if (!takeCode(mobile, "REG", str(in, "verification"))) {
                    return fail(1004, "验证码错误或已过期");
                }
                Map<String, String> user = new HashMap<>();
                user.put("pwd", str(in, "pwd"));
                users.put(mobile, user);
                return ok(login(mobile));
            case "login":
                if (!users.containsKey(mobile) || !users.get(mobile).get("pwd").equals(str(in, "pwd"))) {
                    return fail(1005, "手机号或密码错误");
                }
                return ok(login(mobile));
            case "forgotPwd":
                if (!users.containsKey(mobile)) {
                    return fail(1006, "该手机号未注册");
                }
                if (!takeCode(mobile, "MP", str(in, "verification"))) {
                    return fail(1004, "验证码错误或已过期");
                }
                users.get(mobile).put("pwd", str(in, "pwd"));
                return ok(new JsonObject());
            case "getAppVersion":
                JsonObject version = new JsonObject();
                version.addProperty("lastVersion", lastVersion);
                version.addProperty("forceUpdate", forceUpdate);
                return ok(version);
            default:
                break;
        }
        String[] session = tokens.remove(str(in, "appToken"));
        if (session == null || Long.parseLong(session[1]) < System.currentTimeMillis()) {
            return fail(1002, "登录已失效,请重新登录");
        }
        mobile = session[0];
        switch (method) {
            case "lifecycle":
                return ok(login(mobile));
            case "modifyPwd":
                if (!takeCode(mobile, "MP", str(in, "verification"))) {
                    tokens.put(str(in, "appToken"), session);
                    return fail(1004, "验证码错误或已过期");
                }
                users.get(mobile).put("pwd", str(in, "pwd"));
                return ok(login(mobile));
            case "realNameApply":
                users.get(mobile).put("name", str(in, "name"));
                users.get(mobile).put("identify", str(in, "identify"));
                return ok(login(mobile));
            default:
                tokens.put(str(in, "appToken"), session);
        }
        switch (method) {
            case "getPortal":
                return ok(portal());
            case "prodList":
                return ok(prodList(in));
            case "bankList":
                Map<String, JsonObject> banks = new LinkedHashMap<>();
                for (JsonObject p : products) {
                    JsonObject bank = new JsonObject();
                    bank.addProperty("bankId", p.get("bankId").getAsInt());
                    bank.addProperty("bankName", p.get("bankName").getAsString());
                    banks.put(bank.get("bankId").getAsString(), bank);
                }
                JsonArray list = new JsonArray();
                for (JsonObject bank : banks.values()) {
                    list.add(bank);
                }
                return ok(list);
            default:
                return fail(1001, "未知接口 " + method);
        }
    }

    private JsonObject sendCode(String mobile, String type) {
        if (!mobile.matches("1\\d{10}")) {
            return fail(1001, "手机号格式不正确");
        }
        if ("REG".equals(type) && users.containsKey(mobile)) {
            return fail(1003, "该手机号已注册");
        }
        if ("MP".equals(type) && !users.containsKey(mobile)) {
            return fail(1006, "该手机号未注册");
        }
        if (!"REG".equals(type) && !"MP".equals(type)) {
            return fail(1001, "验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + " " + type, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE)});
        System.out.println("SMS " + mobile + " " + type + " " + code);
        return ok(new JsonObject());
    }

    /** True, and the code is used up, when it is the live code of this phone and type. */
    private boolean takeCode(String mobile, String type, String code) {
        String[] c = codes.get(mobile + " " + type);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(mobile + " " + type);
        return true;
    }

    /** A new token for this user, with the customer the app stores. */
    private JsonObject login(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new String[]{mobile, String.valueOf(System.currentTimeMillis() + TOKEN_LIFE)});
        JsonObject customer = new JsonObject();
        customer.addProperty("mobile", mobile);
        customer.addProperty("name", users.get(mobile).get("name"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("customer", customer);
        return data;
    }

    private static double num(JsonObject p, String key) {
        return Double.parseDouble(p.get(key).getAsString());
    }

    private static JsonArray first(List<JsonObject> list, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < n; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private JsonObject portal() {
        List<JsonObject> byId = new ArrayList<>(products);
        byId.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "id")).reversed());
        List<JsonObject> byRate = new ArrayList<>(products);
        byRate.sort(Comparator.comparingDouble((JsonObject p) -> num(p, "incomeRate")).reversed());
        List<JsonObject> safe = new ArrayList<>();
        for (JsonObject p : products) {
            if ("1".equals(str(p, "financingType")) && num(p, "leftAmount") > 0) {
                safe.add(p);
            }
        }
        JsonObject data = new JsonObject();
        data.add("newPrds", first(byId, 5));
        data.add("hotPrds", first(byRate, 5));
        data.add("recommendPrds", first(safe, 5));
        return data;
    }

    /** The bucket, 1 to 5, of a value between the given bounds. */
    private static String bucket(double value, double... bounds) {
        int b = 1;
        while (b <= bounds.length && value >= bounds[b - 1]) {
            b++;
        }
        return String.valueOf(b);
    }

    /** True when the filter is empty or its comma list holds the value. */
    private static boolean in(String filter, String value) {
        return filter.isEmpty() || Arrays.asList(filter.split(",")).contains(value);
    }

    private JsonArray prodList(JsonObject in) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products) {
            String unit = str(p, "durationUnit");
            double months = num(p, "investDuration") * ("天".equals(unit) ? 1 / 30.0 : "年".equals(unit) ? 12 : 1);
            if ((str(in, "type").isEmpty() || str(in, "type").equals(str(p, "prdType")))
                    && str(p, "prdName").contains(str(in, "keyword"))
                    && in(str(in, "bankId"), str(p, "bankId"))
                    && in(str(in, "even"), str(p, "financingType"))
                    && in(str(in, "duration"), bucket(months, 1, 3, 6, 12))
                    && in(str(in, "floor"), bucket(num(p, "floor"), 10000, 50000, 100000, 500000))
                    && in(str(in, "active"), num(p, "leftAmount") > 0 ? "1" : "2")) {
                found.add(p);
            }
        }
        Comparator<JsonObject> order = Comparator.comparingDouble(
                (JsonObject p) -> num(p, "2".equals(str(in, "sort")) ? "floor" : "incomeRate"));
        found.sort("desc".equals(str(in, "order")) ? order.reversed() : order);
        int start = in.has("start") ? in.get("start").getAsInt() : 0;
        int limit = in.has("limit") ? in.get("limit").getAsInt() : 10;
        return first(found.subList(Math.min(start, found.size()), found.size()), limit);
    }
}
