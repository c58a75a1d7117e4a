// Part of the replacement server in stubs/: app set-up (available screens, features, onboarding, MQTT settings).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Setup {

    private final StubServer server;
    /** Analytics events received, in order (kept in memory only). */
    private final JsonArray events = new JsonArray();

    Setup(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/3/endpoints/android/available", false, this::available);
        server.route("GET", "/api/1/my-features", true, this::features);
        server.route("GET", "/api/2/onboarding/([^/]+)", true, this::onboarding);
        server.route("GET", "/api/1/mqtt/configuration", true, this::mqttConfiguration);
        server.route("POST", "/api/1/elytics/events", false, this::events);
        server.route("GET", "/stub/elytics", false, call -> call.json(200, events));
    }

    /** {"result":{"main_urls":{screen name: url}}}: the screens the app may show. */
    private void available(Call call) throws IOException {
        JsonObject urls = new JsonObject();
        if (server.data.has("screens")) {
            for (Map.Entry<String, JsonElement> entry : server.data.getAsJsonObject("screens").entrySet()) {
                urls.addProperty(entry.getKey(), server.url(entry.getValue().getAsString()));
            }
        }
        JsonObject result = new JsonObject();
        result.add("main_urls", urls);
        call.ok(result);
    }

    /** {"result":{"features":{name: on}}}: the seller's bucket features over the defaults. */
    private void features(Call call) throws IOException {
        JsonObject features = server.data.has("features") ? server.data.getAsJsonObject("features").deepCopy() : new JsonObject();
        JsonObject seller = call.seller();
        if (seller.has("features")) {
            for (Map.Entry<String, JsonElement> entry : seller.getAsJsonObject("features").entrySet()) {
                features.add(entry.getKey(), entry.getValue());
            }
        }
        JsonObject result = new JsonObject();
        result.add("features", features);
        call.ok(result);
    }

    /** {"result":[{"modal":"ADVERTISEMENT","duration":7}]} for the codename (empty list when none). */
    private void onboarding(Call call) throws IOException {
        JsonObject onboarding = server.data.has("onboarding") ? server.data.getAsJsonObject("onboarding") : new JsonObject();
        JsonArray modals = onboarding.has(call.param(0)) ? onboarding.getAsJsonArray(call.param(0)).deepCopy() : new JsonArray();
        call.ok(modals);
    }

    /**
     * {"result":{"serverUri","clientId","username","password","topics"}}: this server's broker, the
     * seller's credentials (kept until the server stops) and the seller's push topic.
     */
    private void mqttConfiguration(Call call) throws IOException {
        JsonObject seller = call.seller();
        String username = "seller-" + server.str(seller, "webcode");
        String password = server.mqtt.credentials.computeIfAbsent(username, name -> server.newToken());
        JsonArray topics = new JsonArray();
        topics.add(Conversations.pushTopic(server, seller));
        JsonObject result = new JsonObject();
        result.addProperty("serverUri", "tcp://localhost:" + server.mqttPort);
        result.addProperty("clientId", "talk7-" + server.str(seller, "webcode") + "-" + call.sessionId().substring(0, 8));
        result.addProperty("username", username);
        result.addProperty("password", password);
        result.add("topics", topics);
        call.ok(result);
    }

    /** POST /api/1/elytics/events [{"name","parameters"}]: the app's analytics events, kept. */
    private void events(Call call) throws IOException {
        JsonElement body = new JsonParser().parse(new String(call.body(), StandardCharsets.UTF_8));
        if (!body.isJsonArray()) {
            call.error(400, "Esperava uma lista de eventos.");
            return;
        }
        events.addAll(body.getAsJsonArray());
        while (events.size() > 500) {
            events.remove(0);
        }
        call.noContent();
    }
}
