package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's HTTP API (one endpoint, {@code /api}, the route in the {@code r}
 * parameter) and for the goods-picture endpoint ({@code /pictures}, a form POST whose field
 * {@code data} is {"item_num_id": ..}). Answers are computed from {@code data.json} and the
 * request. It also serves the images ({@code /img/<key>.png}, one solid colour per key), the
 * pages ({@code /page/<name>.html}) and the update file ({@code /download/..}) it hands out.
 * Runs on the loopback address: {@code ApiStub.start()} in process, or {@code main <port>}.
 */
public class ApiStub implements HttpHandler {
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    private final List<String[]> feedback = new ArrayList<>();

    private ApiStub(int port) throws IOException {
        InputStream in = ApiStub.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Starts the stand-in on a free port. */
    public static ApiStub start() throws IOException {
        return new ApiStub(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiStub stub = new ApiStub(Integer.parseInt(args[0]));
        System.out.println("API stand-in at " + stub.baseUrl() + " (-Dshoppingguide.api=" + stub.baseUrl() + ")");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.equals("/api")) {
                body = api(query).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/pictures")) {
                body = pictures(exchange.getRequestBody()).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                type = "image/png";
                body = png(path.substring(5, path.length() - 4));
            } else if (path.startsWith("/page/") && page(path, query) != null) {
                type = "text/html; charset=utf-8";
                body = page(path, query).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/" + data.getAsJsonObject("update").get("download_url").getAsString())) {
                type = "application/vnd.android.package-archive";
                body = download();
            } else {
                code = 404;
                type = "text/plain; charset=utf-8";
                body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonObject api(Map<String, String> q) {
        long now = System.currentTimeMillis() / 1000;
        String route = q.containsKey("r") ? q.get("r") : "";
        switch (route) {
            case "ddq/list":
                return ddq(q, now);
            case "home/price-range":
                String[] range = q.containsKey("range") ? q.get("range").split("-") : new String[0];
                List<JsonObject> inRange = new ArrayList<>();
                for (JsonObject g : goods()) {
                    double price = g.get("price").getAsDouble();
                    if (range.length == 2 && isNumber(range[0]) && isNumber(range[1])
                            && price >= Double.parseDouble(range[0]) && price < Double.parseDouble(range[1])) {
                        inRange.add(g);
                    }
                }
                return goodsPage(inRange, q, now);
            case "home/search-words":
                return ok(data.get("hot_words"));
            case "home/classify":
                return ok(data.get("classifies"));
            case "home/banner":
                return ok(links("banners", "banner"));
            case "home/navigation":
                return ok(links("navigation", "nav"));
            case "home/hot-new":
                List<JsonObject> hot = new ArrayList<>();
                for (JsonObject g : goods()) {
                    if (g.has("hot")) {
                        hot.add(g);
                    }
                }
                return goodsPage(hot, q, now);
            case "home/recommend":
                return goodsPage(goods(), q, now);
            case "details/boutique":
                JsonObject of = goodsById(q.get("id"));
                List<JsonObject> same = new ArrayList<>();
                for (JsonObject g : goods()) {
                    if (of != null && g != of && g.get("cid").equals(of.get("cid"))) {
                        same.add(g);
                    }
                }
                return goodsPage(same, q, now);
            case "details/details-goods":
                return detail(q.get("id"), now);
            case "home/app-config":
                JsonObject config = data.getAsJsonObject("config").deepCopy();
                config.addProperty("app_logo", baseUrl + config.get("app_logo").getAsString());
                config.addProperty("app_server", baseUrl + config.get("app_server").getAsString());
                return ok(config);
            case "app/update":
                JsonObject update = data.getAsJsonObject("update").deepCopy();
                update.addProperty("download_url", baseUrl + update.get("download_url").getAsString());
                return ok(update);
            case "app/feedback":
                String content = q.containsKey("content") ? q.get("content").trim() : "";
                if (content.isEmpty()) {
                    return status(1, "反馈内容不能为空");
                }
                synchronized (feedback) {
                    feedback.add(new String[]{q.get("email"), content});
                }
                return status(0, "感谢您的反馈");
            case "home/category-goods":
                return goodsPage(category(q.get("cid"), q.get("order")), q, now);
            case "home/snap-up":
                JsonArray ids = data.getAsJsonObject("snap_up").getAsJsonArray(String.valueOf(q.get("title")));
                List<JsonObject> snapUp = new ArrayList<>();
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    snapUp.add(goodsById(ids.get(i).getAsString()));
                }
                return goodsPage(snapUp, q, now);
            case "search/goods":
                String keyword = q.containsKey("keyword") ? q.get("keyword").trim() : "";
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : goods()) {
                    if (!keyword.isEmpty() && g.get("title").getAsString().contains(keyword)) {
                        found.add(g);
                    }
                }
                return goodsPage(found, q, now);
            default:
                return status(1, "未知接口: " + route);
        }
    }

    /** The goods of one ddq slot; an empty type means the slot running on the server clock. */
    private JsonObject ddq(Map<String, String> q, long now) {
        int current = 1;
        for (JsonElement e : data.getAsJsonArray("ddq_slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("day").getAsInt() == 0 && slotStart(slot.get("type").getAsInt(), now) <= now) {
                current = slot.get("type").getAsInt();
            }
        }
        String typeParam = q.get("type");
        int type = typeParam == null || typeParam.isEmpty() ? current : Integer.parseInt(typeParam);
        List<JsonObject> slotGoods = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (g.has("ddq") && g.get("ddq").getAsInt() == type) {
                slotGoods.add(g);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : page(slotGoods, q)) {
            JsonObject o = copy(g, "id", "goods_id", "title", "price", "coupon_value", "sell_num");
            o.addProperty("image", image("goods" + g.get("id").getAsString()));
            o.addProperty("start_time", startTime(g, now));
            if (g.has("brand")) {
                o.add("pinpai_name", g.get("brand"));
                o.addProperty("pinpai_image", image("brand" + g.get("id").getAsString()));
            }
            if (g.has("tag")) {
                o.add("sf_wenan", g.get("tag"));
            }
            list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("current_type", current);
        answer.add("list", list);
        answer.addProperty("server_time", now);
        answer.addProperty("type", type);
        answer.addProperty("url", image("ddq-top"));
        JsonObject result = ok(answer);
        result.addProperty("total", slotGoods.size());
        return result;
    }

    private JsonObject detail(String id, long now) {
        JsonObject g = goodsById(id);
        if (g == null) {
            // data is a string, not an object: the client cannot parse this answer
            JsonObject missing = status(1, "商品不存在");
            missing.addProperty("data", "");
            return missing;
        }
        JsonObject o = copy(g, "id", "goods_id", "title", "price", "sell_num");
        o.addProperty("image", image("goods" + id));
        o.add("quan_price", g.get("coupon_value"));
        o.addProperty("details", String.format(data.get("details").getAsString(),
                g.get("title").getAsString(), g.get("coupon_value").getAsString()));
        JsonArray tags = data.getAsJsonArray("goods_tags").deepCopy();
        if (g.has("brand")) {
            tags.add(g.get("brand"));
        }
        o.add("goods_tag", tags);
        o.addProperty("overdue", g.has("overdue") ? g.get("overdue").getAsInt() : 1);
        o.addProperty("start_time", startTime(g, now));
        o.addProperty("server_time", now);
        o.addProperty("url", baseUrl + "page/coupon.html?id=" + id);
        o.addProperty("is_video", g.has("video") ? 1 : 0);
        if (g.has("video")) {
            o.addProperty("video_url", baseUrl + "video/" + id + ".mp4");
        }
        return ok(o);
    }

    /** Goods of a classify in the given order: average (as listed), latest, sell or price. */
    private List<JsonObject> category(String cid, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (g.get("cid").getAsString().equals(cid)) {
                list.add(g);
            }
        }
        final String key = "latest".equals(order) ? "id" : "sell".equals(order) ? "sell_num"
                : "price".equals(order) ? "price" : null;
        if (key != null) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get(key).getAsDouble(), b.get(key).getAsDouble());
                }
            });
            if (!key.equals("price")) {
                Collections.reverse(list);
            }
        }
        return list;
    }

    private JsonObject pictures(InputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String json = parseForm(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).get("data");
        String itemId = JsonParser.parseString(json).getAsJsonObject().get("item_num_id").getAsString();
        JsonObject g = null;
        for (JsonObject each : goods()) {
            if (each.get("goods_id").getAsString().equals(itemId)) {
                g = each;
            }
        }
        JsonArray images = new JsonArray();
        for (int i = 1; g != null && i <= 3; i++) {
            images.add(image("detail" + itemId + "p" + i));
        }
        JsonObject pics = new JsonObject();
        pics.add("images", images);
        JsonArray ret = new JsonArray();
        ret.add(g != null ? "SUCCESS::调用成功" : "FAIL::商品不存在");
        JsonObject answer = new JsonObject();
        answer.addProperty("api", "detail.pictures");
        answer.add("data", pics);
        answer.add("ret", ret);
        answer.addProperty("v", "1.0");
        return answer;
    }

    /** A PNG of one colour picked from the key; banners are wide, everything else square. */
    private byte[] png(String key) {
        int width = key.startsWith("banner") || key.startsWith("ddq-top") ? 640 : 240;
        int height = 240;
        int hash = key.hashCode() * 0x9E3779B1;
        int rgb = Color.HSBtoRGB(((hash >>> 8) % 360) / 360f, 0.45f, 0.9f);
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The page named in data.json's pages; the coupon page names the goods of its id. */
    private String page(String path, Map<String, String> q) {
        String name = path.substring("/page/".length()).replace(".html", "");
        JsonElement title = data.getAsJsonObject("pages").get(name);
        if (title == null) {
            return null;
        }
        String text = title.getAsString();
        JsonObject g = goodsById(q.get("id"));
        if (name.equals("coupon") && g != null) {
            text = g.get("title").getAsString() + " " + g.get("coupon_value").getAsString() + "元优惠券";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title.getAsString()
                + "</title></head><body><h1>" + title.getAsString() + "</h1><p>" + text + "</p></body></html>";
    }

    /** The update file: a zip (as an apk is) that names the version it carries. */
    private byte[] download() throws IOException {
        JsonObject update = data.getAsJsonObject("update");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        ZipEntry entry = new ZipEntry("version.txt");
        entry.setTime(0); // the same file at every download
        zip.putNextEntry(entry);
        zip.write((update.get("latest_version_code").getAsString() + " "
                + update.get("latest_version_name").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** Banners or navigation entries with their images; web and video addresses point here. */
    private JsonArray links(String name, String imageKey) {
        JsonArray result = new JsonArray();
        JsonArray entries = data.getAsJsonArray(name);
        for (int i = 0; i < entries.size(); i++) {
            JsonObject o = entries.get(i).getAsJsonObject().deepCopy();
            o.addProperty("image", image(imageKey + (i + 1)));
            int type = o.get("type").getAsInt();
            if (type == 1 || type == 4) {
                o.addProperty("url", baseUrl + o.get("url").getAsString());
            }
            result.add(o);
        }
        return result;
    }

    private JsonObject goodsPage(List<JsonObject> all, Map<String, String> q, long now) {
        JsonArray list = new JsonArray();
        for (JsonObject g : page(all, q)) {
            JsonObject o = copy(g, "id", "goods_id", "title", "price", "coupon_value", "sell_num");
            o.addProperty("image", image("goods" + g.get("id").getAsString()));
            o.addProperty("coupon_id", "cp" + g.get("id").getAsString());
            o.addProperty("start_time", startTime(g, now));
            o.addProperty("is_new", g.has("tag") ? 1 : 0);
            o.addProperty("is_video", g.has("video") ? 1 : 0);
            list.add(o);
        }
        JsonObject result = ok(list);
        result.addProperty("total", all.size());
        return result;
    }

    /** Page {@code page} (from 1) of {@code size} items; past the end it is empty. */
    private List<JsonObject> page(List<JsonObject> all, Map<String, String> q) {
        int page = isCount(q.get("page")) ? Integer.parseInt(q.get("page")) : 1;
        int size = isCount(q.get("size")) ? Integer.parseInt(q.get("size")) : 20;
        int from = Math.max(0, (page - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    /** A ddq goods starts with its slot; others a day ago, or starts_in seconds from now. */
    private long startTime(JsonObject g, long now) {
        if (g.has("ddq")) {
            return slotStart(g.get("ddq").getAsInt(), now);
        }
        return now + (g.has("starts_in") ? g.get("starts_in").getAsLong() : -86400);
    }

    private long slotStart(int type, long now) {
        for (JsonElement e : data.getAsJsonArray("ddq_slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("type").getAsInt() == type) {
                LocalDate day = Instant.ofEpochSecond(now).atZone(ZONE).toLocalDate().plusDays(slot.get("day").getAsInt());
                return day.atTime(LocalTime.parse(slot.get("time").getAsString())).atZone(ZONE).toEpochSecond();
            }
        }
        return now;
    }

    private List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject goodsById(String id) {
        for (JsonObject g : goods()) {
            if (g.get("id").getAsString().equals(id)) {
                return g;
            }
        }
        return null;
    }

    private String image(String key) {
        return baseUrl + "img/" + key + ".png";
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.add(key, from.get(key));
        }
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = status(0, "ok");
        o.add("data", payload);
        return o;
    }

    private static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }

    private static boolean isCount(String s) {
        return s != null && s.matches("\\d{1,6}");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
