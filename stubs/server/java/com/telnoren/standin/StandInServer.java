// A plain stand-in of the app's backend server, for runs and tests; it answers from JSON data files.
package com.telnoren.standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers each request in this order:
 * <ol>
 * <li>a scripted answer queued with {@link #respond}, if one matches method and path;</li>
 * <li>the upload service (see {@link #uploadService});</li>
 * <li>a case file {@code <P>.<M>.cases}, searched as the data files below, checks the request's
 *     fields: each line is {@code k=v&k=v <json>}; the first line whose fields all equal the
 *     request's (form body or a JSON body's plain values, and query; an absent field equals "") is sent with status 200. Lines
 *     starting with "#" are skipped. No line matching: the steps below;</li>
 * <li>a data file, searched in the overlay dir first (see {@link #overlay}), then the data dir.
 *     For method M and path P (slashes trimmed at both ends, e.g. "/system-init/" gives
 *     "system-init") it tries {@code <P>.<M>.json} (e.g. version/zcVersion.GET.json), then
 *     {@code <P>.json}. The path "/" maps to "index". The body is sent as is with status 200,
 *     unless a sibling file with the same name but ".status" in place of ".json"
 *     (e.g. version/zcVersion.GET.status) holds an HTTP status number: then that status is sent
 *     with the JSON body, so a data file can hold an error answer;</li>
 * <li>a data file, as above, but {@code .png} in place of {@code .json}: sent as image/png;</li>
 * <li>no data: POST, PUT and DELETE get 200 {"success":true}; any other method gets
 *     404 {"code":404,"msg":"not found"}.</li>
 * </ol>
 * Every request is recorded (see {@link #requests()}).
 */
public class StandInServer {

    private static final String JSON = "application/json; charset=UTF-8";
    private static final String OK_BODY = "{\"success\":true}";
    private static final String NOT_FOUND_BODY = "{\"code\":404,\"msg\":\"not found\"}";
    private static final String UPLOAD_TOKEN = "standin-ak:standin-sign:eyJzY29wZSI6ICJjYW1wdXMiLCAiZGVhZGxpbmUiOiA0MTAyNDQ0ODAwfQ==";

    /** One request as the server saw it. Header names are lower-case. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private static final class Scripted {
        final String method;
        final String path;
        final int status;
        final Map<String, String> headers;
        final String body;
        int remaining;

        Scripted(String method, String path, int status, Map<String, String> headers, String body, int times) {
            this.method = method;
            this.path = path;
            this.status = status;
            this.headers = headers;
            this.body = body;
            this.remaining = times;
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private volatile File dataDir;
    private volatile File overlayDir;
    private final List<Scripted> scripted = new ArrayList<Scripted>();
    private final List<Recorded> recorded = new ArrayList<Recorded>();
    /** The upload service's keys handed out so far, and the files uploaded (bytes and type) by key. */
    private final AtomicInteger keys = new AtomicInteger();
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<String, String>();

    private StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static StandInServer start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    /** Starts on 127.0.0.1 on the given port (0 for a free one). */
    public static StandInServer start(File dataDir, int port) throws IOException {
        return new StandInServer(dataDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Stops at once and frees the port. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public void setDataDir(File dir) {
        this.dataDir = dir;
    }

    /** A second data dir searched before the data dir; null removes it. */
    public void overlay(File dir) {
        this.overlayDir = dir;
    }

    /**
     * Queues an answer for the next {@code times} requests with this method (null for any)
     * and path (without query). It comes before data files. Headers may be null; the
     * content type is JSON unless the headers give one. Body may be null (empty).
     */
    public void respond(String method, String path, int status, Map<String, String> headers, String body, int times) {
        Map<String, String> copy = headers == null
                ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(headers);
        synchronized (scripted) {
            scripted.add(new Scripted(method, path, status, copy, body, times));
        }
    }

    /** A copy of all requests recorded so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (recorded) {
            return new ArrayList<Recorded>(recorded);
        }
    }

    /** The most recent request for this path (without query), or null. */
    public Recorded last(String path) {
        synchronized (recorded) {
            for (int i = recorded.size() - 1; i >= 0; i--) {
                if (recorded.get(i).path.equals(path)) {
                    return recorded.get(i);
                }
            }
        }
        return null;
    }

    public void clearRequests() {
        synchronized (recorded) {
            recorded.clear();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), join(e.getValue()));
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        synchronized (recorded) {
            recorded.add(new Recorded(method, path, query, headers, body));
        }

        Scripted s = takeScripted(method, path);
        if (s != null) {
            Headers out = exchange.getResponseHeaders();
            boolean typed = false;
            for (Map.Entry<String, String> e : s.headers.entrySet()) {
                out.add(e.getKey(), e.getValue());
                typed |= e.getKey().equalsIgnoreCase("Content-Type");
            }
            if (!typed) {
                out.set("Content-Type", JSON);
            }
            send(exchange, method, s.status, s.body == null ? new byte[0] : s.body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (uploadService(exchange, method, path, query, raw)) {
            return;
        }

        exchange.getResponseHeaders().set("Content-Type", JSON);
        String cased = caseAnswer(findFile(method, path, "cases"), query, body);
        File file = findFile(method, path, "json");
        File png = findFile(method, path, "png");
        if (cased != null) {
            send(exchange, method, 200, cased.getBytes(StandardCharsets.UTF_8));
        } else if (file != null) {
            send(exchange, method, statusFor(file), Files.readAllBytes(file.toPath()));
        } else if (png != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, method, 200, Files.readAllBytes(png.toPath()));
        } else if (method.equals("POST") || method.equals("PUT") || method.equals("DELETE")) {
            send(exchange, method, 200, OK_BODY.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, method, 404, NOT_FOUND_BODY.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The upload service: {@code .../getUploadParam?name=N} gives a new key made from N with a token;
     * a multipart POST to "/" (Qiniu's form upload) keeps its file part under the form's key and
     * answers with the key, the bytes' hash and the file's ext, name and size; a GET of
     * {@code .../redirect?key=K} or of {@code /K} gives back the file uploaded under K. False for
     * any other request.
     */
    private boolean uploadService(HttpExchange exchange, String method, String path, String query, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        exchange.getResponseHeaders().set("Content-Type", JSON);
        if (method.equals("GET") && path.endsWith("/getUploadParam")) {
            String key = "campus/" + keys.incrementAndGet() + "/" + fields(query).get("name");
            send(exchange, method, 200, ("{\"status\":\"SUCCESS\",\"data\":[{\"key\":\"" + key + "\",\"token\":\"" + UPLOAD_TOKEN
                    + "\",\"domainName\":\"http://images.example\"}]}").getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (method.equals("POST") && path.equals("/") && type != null && type.startsWith("multipart/form-data")) {
            upload(exchange, type, body);
            return true;
        }
        String key = path.endsWith("/redirect") ? fields(query).get("key") : path.substring(1);
        byte[] file = key == null ? null : files.get(key);
        if (!method.equals("GET") || file == null) {
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", fileTypes.get(key));
        send(exchange, method, 200, file);
        return true;
    }

    private void upload(HttpExchange exchange, String type, byte[] body) throws IOException {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, String> form = new LinkedHashMap<String, String>();
        byte[] file = null;
        String fileName = "", fileType = "application/octet-stream";
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
            if (start < 0 || !name.find() || name.start() > start) {
                continue;
            }
            String head = part.substring(0, start);
            byte[] content = part.substring(start + 4, Math.max(start + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher contentType = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            if (name.group(1).equals("file")) {
                file = content;
                fileName = filename.find() ? filename.group(1) : "";
                fileType = contentType.find() ? contentType.group(1).trim() : fileType;
            } else {
                form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        if (file == null || !accepted(form.get("token"))) {
            send(exchange, "POST", 401, "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String hash = etag(file);
        String key = form.containsKey("key") ? form.get("key") : hash;
        files.put(key, file);
        fileTypes.put(key, fileType);
        String ext = fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.'));
        // The answer always has this shape, whatever the token's policy asks; Qiniu builds it from
        // the policy's returnBody, and without one answers with hash and key only.
        send(exchange, "POST", 200, ("{\"key\":\"" + key + "\",\"hash\":\"" + hash + "\",\"data\":{\"ext\":\"" + ext + "\",\"key\":\"" + key
                + "\",\"hash\":\"" + hash + "\",\"fname\":\"" + fileName + "\",\"fsize\":\"" + file.length + "\"}}").getBytes(StandardCharsets.UTF_8));
    }

    /** An upload token "access key:sign:policy" whose Base64 policy has a deadline still to come. */
    private static boolean accepted(String token) {
        // Only the policy's deadline counts here: the sign is never checked against a secret key
        // and the scope is ignored, whereas Qiniu verifies the sign by HMAC-SHA1 and holds uploads
        // to the scope.
        String[] parts = token == null ? new String[0] : token.split(":");
        try {
            Matcher deadline = Pattern.compile("\"deadline\"\\s*:\\s*(\\d+)")
                    .matcher(new String(Base64.getDecoder().decode(parts[2].replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8));
            return parts.length == 3 && deadline.find() && Long.parseLong(deadline.group(1)) > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Qiniu's hash of a file of one block (up to 4 MB): URL-safe Base64 of 0x16 and the bytes' SHA-1. */
    private static String etag(byte[] data) throws IOException {
        try {
            // Every file is hashed as one block, even past 4 MB, where Qiniu's hash of a larger
            // file starts with 0x96 and covers the SHA-1s of its 4 MB blocks.
            byte[] tag = new byte[21];
            tag[0] = 0x16;
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(data), 0, tag, 1, 20);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private Scripted takeScripted(String method, String path) {
        synchronized (scripted) {
            for (Iterator<Scripted> it = scripted.iterator(); it.hasNext(); ) {
                Scripted s = it.next();
                if ((s.method == null || s.method.equalsIgnoreCase(method)) && s.path.equals(path)) {
                    s.remaining--;
                    if (s.remaining <= 0) {
                        it.remove();
                    }
                    return s;
                }
            }
        }
        return null;
    }

    /** The answer of the first line of the case file whose fields the request holds, or null. */
    private static String caseAnswer(File cases, String query, String body) throws IOException {
        if (cases == null) {
            return null;
        }
        Map<String, String> fields = fields(query);
        fields.putAll(body.startsWith("{") ? jsonFields(body) : fields(body));
        for (String line : Files.readAllLines(cases.toPath(), StandardCharsets.UTF_8)) {
            int space = line.indexOf(' ');
            if (line.startsWith("#") || space < 0) {
                continue;
            }
            boolean all = true;
            for (Map.Entry<String, String> e : fields(line.substring(0, space)).entrySet()) {
                String got = fields.get(e.getKey());
                all &= e.getValue().equals(got == null ? "" : got);
            }
            if (all) {
                return line.substring(space + 1).trim();
            }
        }
        return null;
    }

    private static Map<String, String> jsonFields(String json) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"([^\"]*)\"|([-\\w.]+))").matcher(json);
        while (m.find()) {
            map.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        }
        return map;
    }

    private static Map<String, String> fields(String form) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private File findFile(String method, String path, String ext) {
        String name = path;
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        if (name.isEmpty()) {
            name = "index";
        }
        if (("/" + name + "/").contains("/../") || name.contains("\\")) {
            return null;
        }
        File[] dirs = {overlayDir, dataDir};
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            File f = new File(dir, name + "." + method + "." + ext);
            if (f.isFile()) {
                return f;
            }
            f = new File(dir, name + "." + ext);
            if (f.isFile()) {
                return f;
            }
        }
        return null;
    }

    private static int statusFor(File jsonFile) throws IOException {
        String n = jsonFile.getName();
        File statusFile = new File(jsonFile.getParentFile(), n.substring(0, n.length() - ".json".length()) + ".status");
        if (!statusFile.isFile()) {
            return 200;
        }
        String text = new String(Files.readAllBytes(statusFile.toPath()), StandardCharsets.UTF_8).trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 200;
        }
    }

    private static void send(HttpExchange exchange, String method, int status, byte[] body) throws IOException {
        if (method.equals("HEAD") || body.length == 0) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(v);
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** Usage: StandInServer [port (default 8090)] [data dir (default stubs/server/data)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        final StandInServer s = start(dir, port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
        System.out.println(s.url());
    }
}
