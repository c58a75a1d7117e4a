package com.braretia.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The replacement server of stubs/server in its own process, started fresh for a test class (or the
 * launcher), and the settings that point the app at it: the Remote Config stand-in's file and the
 * trust store of its certificate. One certificate serves the whole JVM, since TLS reads the trust
 * store once.
 */
public final class Marketplace {

    private static final String PASSWORD = "changeit";
    private static final String REMOTE_CONFIG = "stubs.remoteconfig";
    private static Path keys;
    private static Marketplace last;

    public final int httpsPort;
    public final Path workDir;
    private final Process process;
    private final List<String> output;

    private Marketplace(int httpsPort, Path workDir, Process process, List<String> output) {
        this.httpsPort = httpsPort;
        this.workDir = workDir;
        this.process = process;
        this.output = output;
    }

    public static synchronized Marketplace start() throws Exception {
        int httpsPort;
        int mqttPort;
        // Both held open at once, so they differ.
        try (ServerSocket https = new ServerSocket(0); ServerSocket mqtt = new ServerSocket(0)) {
            httpsPort = https.getLocalPort();
            mqttPort = mqtt.getLocalPort();
        }
        Path workDir = Files.createTempDirectory("marketplace");
        if (keys != null) {
            for (String file : new String[]{"server.p12", "truststore.p12"}) {
                Files.copy(keys.resolve(file), workDir.resolve(file));
            }
        }
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Xmx256m",
                "-cp", System.getProperty("java.class.path"), "stubs.server.StubServer",
                String.valueOf(httpsPort), String.valueOf(mqttPort), workDir.toString(),
                Paths.get("stubs/server/data/marketplace.json").toAbsolutePath().toString())
                .redirectErrorStream(true).start();
        CompletableFuture<Boolean> ready = new CompletableFuture<>();
        List<String> lines = new CopyOnWriteArrayList<>();
        Thread output = new Thread(() -> drain(process.getInputStream(), ready, lines));
        output.setDaemon(true);
        output.start();
        if (!ready.get(90, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the replacement server did not start");
        }
        if (keys == null) {
            keys = Files.createTempDirectory("marketplace-keys");
            for (String file : new String[]{"server.p12", "truststore.p12"}) {
                Files.copy(workDir.resolve(file), keys.resolve(file), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", keys.resolve("truststore.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Marketplace marketplace = new Marketplace(httpsPort, workDir, process, lines);
        marketplace.restoreRemoteConfig();
        last = marketplace;
        Runtime.getRuntime().addShutdownHook(new Thread(marketplace::stop));
        return marketplace;
    }

    /** The address of a page or call of the server (its site and API). */
    public String url(String path) {
        return "https://www.marketplace.example:" + httpsPort + path;
    }

    /** The server's saved state (state.json) as JSON text; "{}" before its first change. */
    public String state() {
        try {
            Path state = workDir.resolve("state.json");
            return Files.exists(state) ? new String(Files.readAllBytes(state), StandardCharsets.UTF_8) : "{}";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The topics each MQTT client holds at the broker, as JSON text. */
    public String subscriptions() {
        try {
            return get("/stub/subscriptions");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server ends every session, as when they time out. */
    public void endSessions() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url("/stub/sessions")).openConnection();
        connection.setRequestMethod("DELETE");
        if (connection.getResponseCode() != 200) {
            throw new IOException("DELETE /stub/sessions: " + connection.getResponseCode());
        }
    }

    /**
     * From the app's next Remote Config fetch on, the stand-in answers this server's values with
     * key = value (until the next test, see NewProcess).
     */
    public void remoteConfig(String key, String value) throws IOException {
        Properties values = new Properties();
        try (Reader in = Files.newBufferedReader(workDir.resolve("remote-config.properties"))) {
            values.load(in);
        }
        values.setProperty(key, value);
        Path file = Files.createTempFile("remote-config", ".properties");
        try (Writer out = Files.newBufferedWriter(file)) {
            values.store(out, null);
        }
        System.setProperty(REMOTE_CONFIG, file.toString());
    }

    /** The app's Remote Config stand-in answers this server's values. */
    public void restoreRemoteConfig() {
        System.setProperty(REMOTE_CONFIG, workDir.resolve("remote-config.properties").toString());
    }

    /** Before each test (NewProcess): the Remote Config of the server started last. */
    static synchronized void restoreLastRemoteConfig() {
        if (last != null) {
            last.restoreRemoteConfig();
        }
    }

    /** A GET on the server, e.g. a debug endpoint such as /stub/sms; answers the body. */
    public String get(String path) throws IOException {
        return call("GET", path, null);
    }

    /** A POST of a JSON body, e.g. /stub/buyer-message; answers the body. */
    public String post(String path, String json) throws IOException {
        return call("POST", path, json);
    }

    /** How many calls the server logged with this method and path, e.g. "POST /api/1/sms/verify". */
    public long calls(String request) {
        return output.stream().filter(line -> (line + " ").startsWith("[stub] " + request + " ")).count();
    }

    public void stop() {
        process.destroy();
    }

    private String call(String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        connection.setRequestMethod(method);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream body = connection.getOutputStream()) {
                body.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStream body = in) {
            return body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void drain(InputStream output, CompletableFuture<Boolean> ready, List<String> kept) {
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(output, StandardCharsets.UTF_8))) {
            for (String line; (line = lines.readLine()) != null; ) {
                kept.add(line);
                if (line.startsWith("stub server ready")) {
                    ready.complete(true);
                } else if (!ready.isDone() || System.getProperty("marketplace.log") != null) {
                    System.out.println("[marketplace] " + line);
                }
            }
        } catch (IOException ignored) {
            // the process ended
        }
        ready.complete(false);
    }
}
