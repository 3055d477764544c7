package server;

import app.common.ServerConfig;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server and its search-key host: a small HTTP server on 127.0.0.1 (an
 * ephemeral port) that answers each call the app makes from its data file server/tips.json. Every
 * answer is computed from the request: paging by pageIndex/pageSize with totalCount, filtering by
 * dataType or moduleId, label lookup, search keys. Signed calls carry the headers timestamp, sign
 * and appKey; the server recomputes the signature (HMAC-SHA256 with the app secret over
 * "path&timestamp&appKey&key=value&..." of the body's top-level values sorted by key) and refuses a
 * mismatch with HTTP 401. Answers are {code,msg,data}: 200, or 7002 when there is nothing (0 for
 * search keys). "{base}" in the data stands for the server's own URL; the cover and icon images it
 * names are drawn here as one solid shape each, and web page links get a plain page. It also serves
 * the H5 package update: the check offers the next package after the caller's version (folders
 * server/h5/NAME_N of its data; tips_4 holds two nested zips, the first failing its md5 list), the
 * download is a zip built from that folder, with its md5, and the feedback is acknowledged.
 */
public final class TipsServer {
    public static final String APP_KEY = "stand-in-app-key";
    public static final String APP_SECRET = "stand-in-app-secret";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TipsServer");
        t.setDaemon(true);
        return t;
    });
    private final String url;
    private final JsonObject data;
    private final Map<String, byte[]> h5Zips = new ConcurrentHashMap<>();
    /** The duid header of the last H5 update check. */
    public volatile String h5CheckDuid;

    private TipsServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(executor);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = TipsServer.class.getResourceAsStream("/server/tips.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        signed("/hot-tips/v1/home/list", req ->
                page(byInt(list("hotTips"), "dataType", req), req, "homeHotTipsV1PageDataVOList"));
        signed("/second-page/v1/hot-tips/list", req -> {
            JsonObject page = page(byInt(list("hotTips"), "dataType", req), req, "hotTipsDataVOList");
            if (page != null) {
                page.add("dataType", req.get("dataType"));
            }
            return page;
        });
        signed("/second-page/page-card/list", req ->
                page(cards(byInt(list("hotTips"), "moduleId", req)), req, "pageCardDataList"));
        signed("/social-media/list", req -> page(list("socialMedia"), req, "socialMediaPageDataVOS"));
        signed("/shortcuts/home/list", req -> nonEmpty(list("quickCommands")));
        signed("/second-page/shortcuts/list", req -> nonEmpty(byCategory(list("quickCommands"))));
        signed("/home/v4/module", req -> nonEmpty(list("modules")));
        signed("/related-tips/dynamic-label", this::label);
        handle("/search-key/list", this::searchKeys);
        handle("/img/", this::image);
        handle("/page/", this::page);
        handle("/h5/queryUpdate/v2", this::h5Check);
        handle("/h5/package/", this::h5Package);
        handle("/h5/feedBack/v2", this::h5Feedback);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static TipsServer start() throws IOException {
        TipsServer server = new TipsServer();
        server.http.start();
        return server;
    }

    /** Starts a server and points the app's settings (server, search-key and H5 update URLs, key, secret) at it. */
    public static TipsServer startForApp() throws IOException {
        TipsServer server = start();
        ServerConfig.serverUrl = server.url;
        ServerConfig.searchKeyUrl = server.url;
        ServerConfig.h5UpdateUrl = server.url;
        ServerConfig.appKey = APP_KEY;
        ServerConfig.appSecret = APP_SECRET;
        return server;
    }

    /** The base URL, ending in "/". */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Serves one path (and the paths below it) with the given handler. */
    public void handle(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /**
     * Serves a signed POST: the body is read as JSON and its signature checked, then the answer is
     * the data the function computes, or 7002 when it gives null.
     */
    public void signed(String path, Function<JsonObject, JsonElement> answer) {
        handle(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
            String sign = exchange.getRequestHeaders().getFirst("sign");
            if (!path.equals(exchange.getRequestURI().getPath())) {
                json(exchange, 404, envelope(404, "not found", null));
            } else if (timestamp == null || !APP_KEY.equals(exchange.getRequestHeaders().getFirst("appKey"))
                    || !sign(req, path, timestamp).equals(sign)) {
                json(exchange, 401, envelope(401, "signature mismatch", null));
            } else {
                JsonElement result = answer.apply(req);
                json(exchange, 200, result == null ? envelope(7002, "no content", null)
                        : envelope(200, "success", result));
            }
        });
    }

    private static String sign(JsonObject body, String path, String timestamp) {
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                params.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder(path).append('&').append(timestamp).append('&').append(APP_KEY).append('&');
        params.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        if (!params.isEmpty()) {
            text.setLength(text.length() - 1);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The items whose field equals the request's value of it; all of them when the request has none. */
    private static JsonArray byInt(JsonArray items, String field, JsonObject req) {
        JsonElement wanted = req.get(field);
        if (wanted == null || wanted.isJsonNull()) {
            return items;
        }
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsInt() == wanted.getAsInt()) {
                out.add(item);
            }
        }
        return out;
    }

    /** One page of the items (pageIndex from 1) with the paging fields, or null when it is empty. */
    private static JsonObject page(JsonArray items, JsonObject req, String listName) {
        int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 50;
        int index = req.has("pageIndex") ? req.get("pageIndex").getAsInt() : 1;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (index - 1) * size); i < Math.min(items.size(), index * size); i++) {
            page.add(items.get(i));
        }
        if (page.isEmpty()) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add(listName, page);
        out.addProperty("totalCount", items.size());
        out.addProperty("pageSize", size);
        out.addProperty("pageIndex", index);
        return out;
    }

    private static JsonArray nonEmpty(JsonArray items) {
        return items.isEmpty() ? null : items;
    }

    /**
     * A category page's cards, made from its hot tips in order: a video stays a video (2), a web
     * topic is shown as the tip it teaches (1), the types a card can open.
     */
    private static JsonArray cards(JsonArray tips) {
        JsonArray out = new JsonArray();
        for (JsonElement element : tips) {
            JsonObject tip = element.getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("dataType", tip.get("dataType").getAsInt() == 2 ? 2 : 1);
            card.add("dataId", tip.get("dataId"));
            card.add("moduleId", tip.get("moduleId"));
            card.add("title", tip.get("homeCardTitle"));
            card.add("description", tip.get("homeCardSubTitle"));
            card.add("cover", tip.get("coverImage"));
            card.addProperty("position", out.size() + 1);
            out.add(card);
        }
        return out;
    }

    /** Quick commands grouped by their category, in the order the categories first appear. */
    private static JsonArray byCategory(JsonArray commands) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement command : commands) {
            String name = command.getAsJsonObject().get("categoryName").getAsString();
            groups.computeIfAbsent(name, k -> new JsonArray()).add(command);
        }
        JsonArray out = new JsonArray();
        groups.forEach((name, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("categoryName", name);
            group.add("shortcutsPageDataVOList", list);
            out.add(group);
        });
        return out;
    }

    /** The tip that a deep link's label stands for, with its module's name. */
    private JsonObject label(JsonObject req) {
        String wanted = req.get("dynamicLabel").getAsString();
        for (JsonElement label : list("labels")) {
            if (!label.getAsJsonObject().get("label").getAsString().equals(wanted)) {
                continue;
            }
            int dataId = label.getAsJsonObject().get("dataId").getAsInt();
            for (JsonElement element : list("hotTips")) {
                JsonObject tip = element.getAsJsonObject();
                if (tip.get("dataId").getAsInt() != dataId) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.add("title", tip.get("homeCardTitle"));
                out.add("dataType", tip.get("dataType"));
                out.add("dataId", tip.get("dataId"));
                out.add("moduleId", tip.get("moduleId"));
                for (JsonElement module : list("modules")) {
                    if (module.getAsJsonObject().get("moduleId").equals(tip.get("moduleId"))) {
                        out.add("moduleName", module.getAsJsonObject().get("moduleName"));
                    }
                }
                if (tip.has("hotTipsWebPageVO")) {
                    out.add("webPageLink", tip.getAsJsonObject("hotTipsWebPageVO").get("webPageLink"));
                }
                return out;
            }
        }
        return null;
    }

    /** GET ?name=&version=&platform=&choose=&search=: the keys, or code 400 without the device's name and version. */
    private void searchKeys(HttpExchange exchange) throws IOException {
        Map<String, String> query = new TreeMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        boolean device = !query.getOrDefault("name", "").isEmpty() && !query.getOrDefault("version", "").isEmpty();
        json(exchange, 200, device ? envelope(0, "success", list("searchKeys"))
                : envelope(400, "name and version are required", null));
    }

    /** /img/cover-N.png is a 16:9 block, /img/icon-N.png a disc; N picks the colour. */
    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        boolean icon = name.startsWith("icon-");
        int n = Integer.parseInt(name.replaceAll("\\D", ""));
        Color[] colours = {new Color(0x1E88E5), new Color(0x43A047), new Color(0xFB8C00), new Color(0x8E24AA),
                new Color(0xE53935), new Color(0x00897B)};
        BufferedImage image = icon ? new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB)
                : new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colours[n % colours.length]);
        if (icon) {
            g.fillOval(0, 0, 48, 48);
        } else {
            g.fillRect(0, 0, 160, 90);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** A plain page for a tip's web link: its title and description. */
    private void page(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/page/".length());
        for (JsonElement element : list("hotTips")) {
            JsonObject tip = element.getAsJsonObject();
            if (tip.get("dataId").getAsString().equals(id) && tip.has("hotTipsWebPageVO")) {
                JsonObject web = tip.getAsJsonObject("hotTipsWebPageVO");
                String html = "<html><body><h1>" + web.get("title").getAsString() + "</h1><p>"
                        + web.get("description").getAsString() + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    /** POST with headers duid and h5Version: the next package after that version, or the newest. */
    private void h5Check(HttpExchange exchange) throws IOException {
        String duid = exchange.getRequestHeaders().getFirst("duid");
        h5CheckDuid = duid;
        JsonObject repo = new JsonObject();
        if (duid == null || duid.isEmpty()) {
            repo.addProperty("success", false);
            repo.addProperty("msg", "duid is required");
            repo.addProperty("resultCode", 400);
        } else {
            int current = h5Number(String.valueOf(exchange.getRequestHeaders().getFirst("h5Version")));
            File[] packages = h5Packages();
            File offer = packages[packages.length - 1];
            for (File p : packages) {
                if (h5Number(p.getName()) > current) {
                    offer = p;
                    break;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("newVersion", offer.getName());
            data.addProperty("patchMd5", md5(h5Zip(offer)));
            data.addProperty("downUrl", url + "h5/package/" + offer.getName() + ".zip");
            data.addProperty("activeUrl", url + "h5/package/" + offer.getName() + ".zip");
            repo.addProperty("success", true);
            repo.addProperty("msg", "success");
            repo.addProperty("resultCode", 200);
            repo.add("data", data);
        }
        send(exchange, 200, "application/json", new Gson().toJson(repo).getBytes(StandardCharsets.UTF_8));
    }

    /** GET /h5/package/NAME.zip: the folder NAME zipped. */
    private void h5Package(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/h5/package/".length()).replace(".zip", "");
        for (File p : h5Packages()) {
            if (p.getName().equals(name)) {
                send(exchange, 200, "application/zip", h5Zip(p));
                return;
            }
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    private void h5Feedback(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "received " + exchange.getRequestHeaders().getFirst("h5Version")
                + " " + exchange.getRequestHeaders().getFirst("result"));
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The package folders, by their number: NAME_N. */
    private static File[] h5Packages() {
        File[] packages;
        try {
            packages = new File(TipsServer.class.getResource("/server/h5").toURI()).listFiles(File::isDirectory);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Arrays.sort(packages, Comparator.comparingInt(p -> h5Number(p.getName())));
        return packages;
    }

    private static int h5Number(String version) {
        String[] parts = version.split("_");
        return parts.length > 1 && parts[1].matches("\\d+") ? Integer.parseInt(parts[1]) : 0;
    }

    /** The folder's files as a zip, built once, so its md5 holds between the check and the download. */
    private byte[] h5Zip(File folder) {
        return h5Zips.computeIfAbsent(folder.getName(), name -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder.toPath())) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                    zip.putNextEntry(new ZipEntry(folder.toPath().relativize(file).toString().replace('\\', '/')));
                    zip.write(Files.readAllBytes(file));
                    zip.closeEntry();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bytes.toByteArray();
        });
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8",
                new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
