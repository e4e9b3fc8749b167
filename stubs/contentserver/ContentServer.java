// Stand-in for the app's content server (the code names no API host): WidgetApi, ThemeApi, ResourceApi and IconApi served from content.json, with generated one-colour PNGs.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Serves the endpoints of the app's API interfaces on the loopback address. Every answer is the
 * app's Result envelope ({"errorCode":0,"data":...}); pages, categories, blocked theme ids and the
 * nearest weather entry are computed from each request. Image values in content.json are paths
 * "/img/RRGGBB.png" or "/img/RRGGBB-WxH.png", sent as absolute URLs of this server, which draws
 * them as one-colour PNGs.
 */
public final class ContentServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DATA_PROPERTY = "contentserver.data";
    public static final String DEFAULT_DATA = "stubs/contentserver/content.json";

    private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-fA-F]{6})(?:-(\\d{1,4})x(\\d{1,4}))?\\.png");

    private final Map<String, Object> data;
    private final Set<String> blocked = ConcurrentHashMap.newKeySet();

    private ContentServer(Map<String, Object> data) {
        this.data = data;
    }

    /** Usage: ContentServer [port] (default 8089); the data file is -Dcontentserver.data or stubs/contentserver/content.json. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("content server: http://localhost:" + port + "/");
    }

    /** Starts a server on the loopback address; port 0 takes any free port. Returns the port. */
    @SuppressWarnings("unchecked")
    public static int start(int port) throws IOException {
        String json = Files.readString(Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
        ContentServer content = new ContentServer((Map<String, Object>) new Json(json).value());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", content::handle);
        server.start();
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            Matcher image = IMAGE.matcher(path);
            if (image.matches()) {
                int w = image.group(2) == null ? 200 : Math.max(1, Integer.parseInt(image.group(2)));
                int h = image.group(3) == null ? 200 : Math.max(1, Integer.parseInt(image.group(3)));
                send(exchange, 200, "image/png", png(Integer.parseInt(image.group(1), 16), w, h));
                return;
            }
            Object data;
            switch (path) {
                case "/v1/widgetsArt/widgetGroup/getHotPage": data = hotPage(); break;
                case "/v1/widgetsArt/widgetGroup/listByCategory": data = groupsByCategory(q); break;
                case "/v1/themePack/widget/list": data = widgetList(q); break;
                case "/v1/widgetsArt/weather/search": data = weather(q); break;
                case "/v1/widgetsArt/theme/list": data = themeList(q); break;
                case "/v1/widgetsArt/theme/block": data = block(q); break;
                case "/v1/widgetsArt/getResourceByKey": data = resource(q); break;
                case "/v1/widgetsArt/icon/list": data = map("list", page(list("icons"), q)); break;
                default:
                    send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
            // Only a resource key that names nothing is an error (404); the block answer has no data.
            boolean missing = data == null && "/v1/widgetsArt/getResourceByKey".equals(path);
            Map<String, Object> result = map("errorCode", missing ? 404 : 0, "data", data);
            String host = exchange.getRequestHeaders().getFirst("Host");
            StringBuilder out = new StringBuilder();
            write(out, result, "http://" + host);
            send(exchange, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // The hot page: one row per widget category (in data order) with its first two groups.
    private Object hotPage() {
        Map<String, List<Object>> rows = new LinkedHashMap<>();
        for (Object g : list("groups")) {
            String category = (String) ((Map<?, ?>) g).get("category");
            List<Object> row = rows.computeIfAbsent(category, c -> new ArrayList<>());
            if (row.size() < 2) row.add(group(g));
        }
        List<Object> hot = new ArrayList<>();
        rows.forEach((category, groups) -> hot.add(map("category", category, "viewType", 100, "widgetArtGroupList", groups)));
        return map("list", hot);
    }

    private Object groupsByCategory(Map<String, String> q) {
        String category = q.getOrDefault("category", "");
        List<Object> groups = new ArrayList<>();
        for (Object g : list("groups")) {
            if (category.equals(((Map<?, ?>) g).get("category"))) groups.add(group(g));
        }
        return map("categories", category, "list", page(groups, q));
    }

    // Widgets of the given categories (comma-separated; none given means all).
    private Object widgetList(Map<String, String> q) {
        String categories = q.getOrDefault("categories", "");
        Set<String> wanted = new LinkedHashSet<>();
        for (String c : categories.split(",")) if (!c.isBlank()) wanted.add(c.trim());
        List<Object> widgets = new ArrayList<>();
        for (Object w : list("widgets")) {
            if (wanted.isEmpty() || wanted.contains(((Map<?, ?>) w).get("category"))) widgets.add(w);
        }
        return map("categories", categories, "list", page(widgets, q));
    }

    // "New" (or no category) lists every theme; blocked ids are left out.
    @SuppressWarnings("unchecked")
    private Object themeList(Map<String, String> q) {
        String category = q.getOrDefault("category", "");
        Map<String, Object> byCategory = (Map<String, Object>) data.get("themes");
        List<Object> themes = new ArrayList<>();
        for (Map.Entry<String, Object> e : byCategory.entrySet()) {
            if (category.isEmpty() || "New".equals(category) || e.getKey().equals(category)) {
                for (Object t : (List<Object>) e.getValue()) {
                    if (!blocked.contains(String.valueOf(((Map<?, ?>) t).get("id")))) themes.add(theme(t));
                }
            }
        }
        return map("list", page(themes, q));
    }

    private Object block(Map<String, String> q) {
        for (String id : q.getOrDefault("ids", "").split(",")) if (!id.isBlank()) blocked.add(id.trim());
        return null;
    }

    // type 1: a theme, type 2: a widget, looked up by id.
    private Object resource(Map<String, String> q) {
        String key = q.getOrDefault("resourceKey", "");
        if ("1".equals(q.get("type"))) {
            Map<String, Object> t = themeById(key);
            return t == null ? null : theme(t);
        }
        return widgetById(key);
    }

    // The entry nearest to lat/lon (great-circle distance), with its days and hours from today on.
    @SuppressWarnings("unchecked")
    private Object weather(Map<String, String> q) {
        double lat = Double.parseDouble(q.get("lat"));
        double lon = Double.parseDouble(q.get("lon"));
        Map<String, Object> nearest = null;
        double best = Double.MAX_VALUE;
        for (Object o : list("weather")) {
            Map<String, Object> w = (Map<String, Object>) o;
            double d = distance(lat, lon, Double.parseDouble((String) w.get("lat")), Double.parseDouble((String) w.get("lon")));
            if (d < best) {
                best = d;
                nearest = w;
            }
        }
        if (nearest == null) return null;
        Map<String, Object> result = new LinkedHashMap<>(nearest);
        long now = System.currentTimeMillis() / 1000;
        long day = now - now % 86400;
        long hour = now - now % 3600;
        List<Object> days = new ArrayList<>();
        for (Object d : (List<Object>) nearest.get("day")) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) d);
            copy.put("epochDate", day + 86400L * days.size());
            days.add(copy);
        }
        List<Object> hours = new ArrayList<>();
        for (Object h : (List<Object>) nearest.get("hour")) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) h);
            copy.put("epochDateTime", hour + 3600L * (hours.size() + 1));
            hours.add(copy);
        }
        result.put("day", days);
        result.put("hour", hours);
        return result;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // A group in content.json names its widgets and themes by id.
    private Object group(Object g) {
        Map<?, ?> source = (Map<?, ?>) g;
        Map<String, Object> out = map("id", source.get("id"), "groupType", source.get("groupType"), "category", source.get("category"));
        if (source.get("widgets") != null) out.put("widgetList", widgets((List<?>) source.get("widgets")));
        if (source.get("themes") != null) {
            List<Object> themes = new ArrayList<>();
            for (Object id : (List<?>) source.get("themes")) {
                Map<String, Object> t = themeById(String.valueOf(id));
                if (t != null) themes.add(theme(t));
            }
            out.put("themeList", themes);
        }
        return out;
    }

    // A theme in content.json names its widgets by id.
    @SuppressWarnings("unchecked")
    private Map<String, Object> theme(Object t) {
        Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) t);
        if (out.get("widgets") != null) out.put("widgets", widgets((List<?>) out.get("widgets")));
        return out;
    }

    private List<Object> widgets(List<?> ids) {
        List<Object> widgets = new ArrayList<>();
        for (Object id : ids) {
            Object w = widgetById(String.valueOf(id));
            if (w != null) widgets.add(w);
        }
        return widgets;
    }

    private Object widgetById(String id) {
        for (Object w : list("widgets")) if (id.equals(((Map<?, ?>) w).get("id"))) return w;
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> themeById(String id) {
        for (Object themes : ((Map<String, Object>) data.get("themes")).values()) {
            for (Object t : (List<Object>) themes) if (id.equals(String.valueOf(((Map<?, ?>) t).get("id")))) return (Map<String, Object>) t;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(String key) {
        return (List<Object>) data.get(key);
    }

    // pageNum from 1 (default 1), pageSize (default 10); a page past the end is empty.
    private static List<Object> page(List<Object> all, Map<String, String> q) {
        int pageNum = Math.max(1, Integer.parseInt(q.getOrDefault("pageNum", "1")));
        int pageSize = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "10")));
        long from = (long) (pageNum - 1) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // An 8-bit RGB PNG of one colour.
    static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int y = 0; y < h; y++) {
            deflater.setInput(row);
            while (!deflater.needsInput()) idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.finish();
        while (!deflater.finished()) idat.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(typeBytes);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // JSON out; strings that are image paths become absolute URLs of this server.
    private static void write(StringBuilder out, Object value, String base) {
        if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                write(out, String.valueOf(e.getKey()), null);
                out.append(':');
                write(out, e.getValue(), base);
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object o : (List<?>) value) {
                if (!first) out.append(',');
                first = false;
                write(out, o, base);
            }
            out.append(']');
        } else if (value instanceof String) {
            String s = (String) value;
            if (base != null && s.startsWith("/img/")) s = base + s;
            out.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        } else {
            out.append(value);
        }
    }

    // JSON in: objects, arrays, strings, numbers (Long when integral), booleans and null.
    private static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    m.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String number = s.substring(start, i);
            if (number.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1));
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }
    }
}
