package com.braretia.testing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The replacement server of stubs/server in its own process, started fresh for a test class (or the
 * launcher), and the settings that point the app at it: the Remote Config stand-in's file and the
 * trust store of its certificate. One certificate serves the whole JVM, since TLS reads the trust
 * store once.
 */
public final class Marketplace {

    private static final String PASSWORD = "changeit";
    private static Path keys;

    public final int httpsPort;
    public final Path workDir;
    private final Process process;

    private Marketplace(int httpsPort, Path workDir, Process process) {
        this.httpsPort = httpsPort;
        this.workDir = workDir;
        this.process = process;
    }

    public static synchronized Marketplace start() throws Exception {
        int httpsPort = freePort();
        int mqttPort = freePort();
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
        Thread output = new Thread(() -> drain(process.getInputStream(), ready));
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
        System.setProperty("stubs.remoteconfig", workDir.resolve("remote-config.properties").toString());
        Marketplace marketplace = new Marketplace(httpsPort, workDir, process);
        Runtime.getRuntime().addShutdownHook(new Thread(marketplace::stop));
        return marketplace;
    }

    /** A GET on the server, e.g. a debug endpoint such as /stub/sms; answers the body. */
    public String get(String path) throws IOException {
        return call("GET", path, null);
    }

    /** A POST of a JSON body, e.g. /stub/buyer-message; answers the body. */
    public String post(String path, String json) throws IOException {
        return call("POST", path, json);
    }

    public void stop() {
        process.destroy();
    }

    private String call(String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://localhost:" + httpsPort + path).openConnection();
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

    private static void drain(InputStream output, CompletableFuture<Boolean> ready) {
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(output, StandardCharsets.UTF_8))) {
            for (String line; (line = lines.readLine()) != null; ) {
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

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
