// Part of the replacement server in stubs/: start-up, HTTPS plumbing, routing and the shared state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start: java -cp CLASSES:LIBS stubs.server.StubServer HTTPS_PORT MQTT_PORT WORK_DIR [DATA_FILE]
 * (or -Dstub.https.port, -Dstub.mqtt.port, -Dstub.workdir, -Dstub.data). Files in WORK_DIR:
 * marketplace.json (copy of the data file, copied only when absent), state.json (state after each
 * change), server.p12 (key, password "changeit"), truststore.p12 (PKCS12, password "changeit"),
 * remote-config.properties, sms.txt, images/.
 */
public final class StubServer {

    static final String STORE_PASSWORD = "changeit";
    /** The marketplace's own host, which the app keeps in its screens; the app's JVM resolves it to this machine. */
    static final String HOST = "www.marketplace.example";
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    final int httpsPort;
    final int mqttPort;
    final Path workDir;
    final JsonObject data;
    final String baseUrl;
    final Mqtt mqtt;
    /** JSESSIONID -> seller id. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** "METHOD /path" -> {"status", "body"}: the next such call's reply (POST /stub/fail). */
    private final Map<String, JsonObject> failures = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpsServer httpsServer;
    private final SecureRandom random = new SecureRandom();

    interface Handler {
        void handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean needsSession;
        final Handler handler;

        Route(String method, String path, boolean needsSession, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int httpsPort = Integer.parseInt(arg(args, 0, "stub.https.port", "8443"));
        int mqttPort = Integer.parseInt(arg(args, 1, "stub.mqtt.port", "1883"));
        Path workDir = Paths.get(arg(args, 2, "stub.workdir", "stub-work")).toAbsolutePath();
        Path dataFile = Paths.get(arg(args, 3, "stub.data", "stubs/server/data/marketplace.json"));
        try {
            new StubServer(httpsPort, mqttPort, workDir, dataFile).start();
        } catch (Exception e) {
            // The broker's threads would keep a half-started server alive.
            e.printStackTrace();
            System.exit(1);
        }
        System.out.println("stub server ready https=" + httpsPort + " mqtt=" + mqttPort + " workdir=" + workDir);
        System.out.flush();
    }

    private static String arg(String[] args, int index, String property, String fallback) {
        return args.length > index ? args[index] : System.getProperty(property, fallback);
    }

    StubServer(int httpsPort, int mqttPort, Path workDir, Path dataFile) throws IOException {
        this.httpsPort = httpsPort;
        this.mqttPort = mqttPort;
        this.workDir = workDir;
        this.baseUrl = "https://" + HOST + ":" + httpsPort;
        Files.createDirectories(workDir.resolve("images"));
        if (System.getProperty("log4j.configuration") == null) {
            // Moquette logs through slf4j/log4j: warnings only, on the console.
            Path log4j = workDir.resolve("log4j.properties");
            Files.write(log4j, ("log4j.rootLogger=WARN, console\n"
                    + "log4j.appender.console=org.apache.log4j.ConsoleAppender\n"
                    + "log4j.appender.console.layout=org.apache.log4j.PatternLayout\n"
                    + "log4j.appender.console.layout.ConversionPattern=[mqtt] %p %c{1} %m%n\n").getBytes(StandardCharsets.UTF_8));
            System.setProperty("log4j.configuration", log4j.toUri().toString());
        }
        Path copy = workDir.resolve("marketplace.json");
        if (!Files.exists(copy)) {
            Files.copy(dataFile, copy, StandardCopyOption.REPLACE_EXISTING);
        }
        this.data = new JsonParser().parse(new String(Files.readAllBytes(copy), StandardCharsets.UTF_8)).getAsJsonObject();
        this.mqtt = new Mqtt(this);
    }

    void start() throws Exception {
        ensureKeystore();
        writeRemoteConfig();
        mqtt.start(mqttPort);
        new Sessions(this).register();
        new Conversations(this).register();
        new Products(this).register();
        new Setup(this).register();
        route("GET", "/img/(.+)", false, this::image);
        route("POST", "/stub/fail", false, call -> {
            JsonObject failure = call.json();
            failures.put(str(failure, "method") + " " + str(failure, "path"), failure);
            call.noContent();
        });

        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 50);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", this::dispatch);
        httpsServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-https");
            thread.setDaemon(true);
            return thread;
        }));
        httpsServer.start();
    }

    /** For a test in the same JVM: starts a server as main does, without its exit on failure. */
    public static StubServer launch(int httpsPort, int mqttPort, Path workDir, Path dataFile) throws Exception {
        System.setProperty("java.awt.headless", "true");
        StubServer server = new StubServer(httpsPort, mqttPort, workDir.toAbsolutePath(), dataFile);
        server.start();
        log("stub server ready https=" + httpsPort + " mqtt=" + mqttPort + " workdir=" + server.workDir);
        return server;
    }

    public void stop() {
        if (httpsServer != null) {
            httpsServer.stop(0);
        }
        mqtt.stop();
    }

    void route(String method, String path, boolean needsSession, Handler handler) {
        routes.add(new Route(method, path, needsSession, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Call call = new Call(this, exchange);
            log(method + " " + exchange.getRequestURI() + (call.sessionId() != null ? " [" + call.sessionId() + "]" : ""));
            JsonObject failure;
            synchronized (this) {
                failure = failures.remove(method + " " + path);
            }
            if (failure != null) {
                String body = failure.has("body") ? str(failure, "body") : "";
                call.bytes(failure.get("status").getAsInt(), "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (!matcher.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    call.params.add(URLDecoder.decode(matcher.group(i), "UTF-8"));
                }
                synchronized (this) {
                    String hash = exchange.getRequestHeaders().getFirst("X-Hash-Api");
                    if (hash != null && !hash.equals(hashApi())) {
                        call.error(403, "Aplicativo não autorizado.");
                    } else if (route.needsSession && call.seller() == null) {
                        call.error(401, "Sua sessão expirou. Faça login novamente.");
                    } else {
                        route.handler.handle(call);
                    }
                }
                return;
            }
            if (pathKnown) {
                call.error(405, "Method not allowed");
            } else if ("GET".equals(method) && !path.startsWith("/api/")) {
                // The app's web screens (orders, edit pages, help ...) get a plain page.
                call.html(200, "<html><body><h1>Talk7 stub page</h1><p>" + path + "</p></body></html>");
            } else {
                call.error(404, "Not found: " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                new Call(this, exchange).error(500, String.valueOf(e));
            } catch (Exception ignored) {
                // headers were already sent
            }
        } finally {
            exchange.close();
        }
    }

    /** The API hash the app sends as X-Hash-Api (Remote Config talk7_hash_api). */
    private String hashApi() {
        JsonObject remoteConfig = data.getAsJsonObject("remoteConfig");
        return remoteConfig == null ? null : str(remoteConfig, "talk7_hash_api");
    }

    // ---- state helpers -------------------------------------------------------------------------

    JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    JsonObject find(String arrayName, String field, String value) {
        for (JsonElement element : array(arrayName)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsString().equalsIgnoreCase(value)) {
                return object;
            }
        }
        return null;
    }

    JsonObject seller(String id) {
        return id == null ? null : find("sellers", "id", id);
    }

    /** Next value of a counter kept in the state ("counters": {name: last}). */
    long next(String counter, long start) {
        if (!data.has("counters")) {
            data.add("counters", new JsonObject());
        }
        JsonObject counters = data.getAsJsonObject("counters");
        long value = counters.has(counter) ? counters.get(counter).getAsLong() + 1 : start;
        counters.addProperty(counter, value);
        return value;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    /** Absolute URL for a path kept in the data file ("/img/..."); absolute URLs stay. */
    String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.startsWith("http")) {
            return pathOrUrl;
        }
        return baseUrl + (pathOrUrl.startsWith("/") ? "" : "/") + pathOrUrl;
    }

    String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    boolean bool(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() && object.get(field).getAsBoolean();
    }

    void saveState() {
        try {
            // Written aside, then moved in one step: a reader never sees it half written.
            Path written = Files.write(workDir.resolve("state.json.new"), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
            Files.move(written, workDir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            log("could not save state: " + e);
        }
    }

    Path storeImage(String folder, String name, byte[] bytes) throws IOException {
        Path dir = workDir.resolve("images").resolve(folder);
        Files.createDirectories(dir);
        Path file = dir.resolve(name);
        Files.write(file, bytes);
        return file;
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
        System.out.flush();
    }

    // ---- images --------------------------------------------------------------------------------

    /** Serves a stored upload, or a small generated placeholder for names the data file uses. */
    private void image(Call call) throws IOException {
        String rest = call.param(0);
        Path images = workDir.resolve("images");
        String[] parts = rest.split("/");
        Path file = images.resolve(rest).normalize();
        if (!Files.isRegularFile(file) && parts.length > 1) {
            file = images.resolve(parts[0]).resolve(parts[parts.length - 1]).normalize();
        }
        if (file.startsWith(images) && Files.isRegularFile(file)) {
            call.bytes(200, contentType(file.toString()), Files.readAllBytes(file));
            return;
        }
        BufferedImage placeholder = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((rest.hashCode() & 0xFF) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                placeholder.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(placeholder, "png", out);
        call.bytes(200, "image/png", out.toByteArray());
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }

    // ---- HTTPS and files for the app's run -----------------------------------------------------

    private void ensureKeystore() throws Exception {
        Path keystore = workDir.resolve("server.p12");
        Path truststore = workDir.resolve("truststore.p12");
        if (Files.exists(keystore) && !keys().getCertificate("stub").toString().contains(HOST)) {
            Files.delete(keystore); // made for localhost only, before the server answered as HOST
        }
        if (!Files.exists(keystore)) {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST + ",dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", keystore.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                    .inheritIO().start();
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            Files.deleteIfExists(truststore);
        }
        if (!Files.exists(truststore)) {
            Certificate certificate = keys().getCertificate("stub");
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stub", certificate);
            try (OutputStream out = new FileOutputStream(truststore.toFile())) {
                trust.store(out, STORE_PASSWORD.toCharArray());
            }
        }
    }

    private KeyStore keys() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(workDir.resolve("server.p12").toFile())) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        return keys;
    }

    private SSLContext sslContext() throws Exception {
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys(), STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Settings for the app's Remote Config stand-in: data file "remoteConfig" values plus the domain. */
    private void writeRemoteConfig() throws IOException {
        Properties properties = new Properties();
        if (data.has("remoteConfig")) {
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("remoteConfig").entrySet()) {
                properties.setProperty(entry.getKey(), entry.getValue().getAsString());
            }
        }
        properties.setProperty("android_talk7_domain", HOST + ":" + httpsPort + "/");
        try (Writer writer = Files.newBufferedWriter(workDir.resolve("remote-config.properties"), StandardCharsets.UTF_8)) {
            properties.store(writer, "Remote Config values for the app's run against the stub server");
        }
    }
}
