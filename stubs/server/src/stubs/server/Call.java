// Part of the replacement server in stubs/: one HTTP request and its reply (query, JSON, multipart, cookies).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {

    final StubServer server;
    final HttpExchange exchange;
    final List<String> params = new ArrayList<>();
    private Map<String, String> query;
    private byte[] body;
    private List<Part> parts;

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    Call(StubServer server, HttpExchange exchange) {
        this.server = server;
        this.exchange = exchange;
    }

    String param(int index) {
        return params.get(index);
    }

    String query(String name) {
        if (query == null) {
            query = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
        }
        return query.get(name);
    }

    int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                body = out.toByteArray();
            }
        }
        return body;
    }

    /** The JSON body as an object; an empty or non-object body gives an empty object. */
    JsonObject json() throws IOException {
        String text = new String(body(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement element = new JsonParser().parse(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** Parts of a multipart/form-data body, in order. */
    List<Part> parts() throws IOException {
        if (parts != null) {
            return parts;
        }
        parts = new ArrayList<>();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return parts;
        }
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] all = body();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(all, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(all, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            Part part = new Part();
            String headers = new String(all, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String header : headers.split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(header, "name");
                    part.filename = attribute(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = header.substring(13).trim();
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.bytes = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(all, dataStart, part.bytes, 0, part.bytes.length);
            parts.add(part);
            position = next;
        }
        return parts;
    }

    Part part(String name) throws IOException {
        for (Part part : parts()) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String pair : header.split(";")) {
                String[] keyValue = pair.trim().split("=", 2);
                if (keyValue.length == 2 && keyValue[0].trim().equals(name)) {
                    return keyValue[1].trim();
                }
            }
        }
        return null;
    }

    String sessionId() {
        return cookie("JSESSIONID");
    }

    /** The logged-in seller of this request, or null. */
    JsonObject seller() {
        String session = sessionId();
        return session == null ? null : server.seller(server.sessions.get(session));
    }

    void setCookie(String cookie) {
        exchange.getResponseHeaders().add("Set-Cookie", cookie);
    }

    // ---- replies -------------------------------------------------------------------------------

    void json(int code, JsonElement element) throws IOException {
        bytes(code, "application/json; charset=utf-8", StubServer.GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with {"result": result}. */
    void ok(JsonElement result) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        json(200, envelope);
    }

    /** {"messages":[{"text": text}]}, the app's error body. */
    void error(int code, String text) throws IOException {
        json(code, messages(text));
    }

    static JsonObject messages(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        return body;
    }

    void noContent() throws IOException {
        exchange.sendResponseHeaders(204, -1);
        StubServer.log("  -> 204");
    }

    void html(int code, String html) throws IOException {
        bytes(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void bytes(int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        StubServer.log("  -> " + code + (contentType.startsWith("application/json") && bytes.length < 600
                ? " " + new String(bytes, StandardCharsets.UTF_8).replaceAll("\\s+", " ") : " (" + bytes.length + " bytes)"));
    }
}
