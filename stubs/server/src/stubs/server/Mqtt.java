// Part of the replacement server in stubs/: the in-process MQTT broker (Moquette) and publishing.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

final class Mqtt {

    private final StubServer server;
    private final Server broker = new Server();
    /** MQTT username -> password, handed out by the configuration endpoint. */
    final Map<String, String> credentials = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The last publications, newest last, for GET /stub/published. */
    private final JsonArray published = new JsonArray();
    /** Client id -> the topics it holds now, for GET /stub/subscriptions. */
    private final JsonObject subscriptions = new JsonObject();

    Mqtt(StubServer server) {
        this.server = server;
    }

    void start(int port) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", Integer.toString(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("netty.epoll", "false");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("allow_anonymous", "false");
        properties.setProperty("netty.mqtt.message_size", "262144");
        properties.setProperty("data_path", server.workDir.resolve("mqtt").toString());
        broker.startServer(new MemoryConfig(properties),
                Collections.singletonList(new AbstractInterceptHandler() {
                    @Override
                    public String getID() {
                        return "stub-log";
                    }

                    @Override
                    public void onConnect(InterceptConnectMessage message) {
                        StubServer.log("mqtt connect " + message.getClientID() + " user=" + message.getUsername());
                    }

                    @Override
                    public void onSubscribe(InterceptSubscribeMessage message) {
                        StubServer.log("mqtt subscribe " + message.getClientID() + " " + message.getTopicFilter());
                        synchronized (subscriptions) {
                            if (!subscriptions.has(message.getClientID())) {
                                subscriptions.add(message.getClientID(), new JsonArray());
                            }
                            subscriptions.getAsJsonArray(message.getClientID()).add(message.getTopicFilter());
                        }
                    }

                    @Override
                    public void onUnsubscribe(InterceptUnsubscribeMessage message) {
                        StubServer.log("mqtt unsubscribe " + message.getClientID() + " " + message.getTopicFilter());
                        synchronized (subscriptions) {
                            if (subscriptions.has(message.getClientID())) {
                                subscriptions.getAsJsonArray(message.getClientID()).remove(new JsonPrimitive(message.getTopicFilter()));
                            }
                        }
                    }
                }),
                null,
                (clientId, username, password) -> username != null && password != null
                        && new String(password, StandardCharsets.UTF_8).equals(credentials.get(username)),
                null);
    }

    void stop() {
        broker.stopServer();
    }

    /** Publishes a JSON payload (QoS 1, not retained) to the topic. */
    void publish(String topic, JsonElement payload) {
        String text = payload.toString();
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(text.getBytes(StandardCharsets.UTF_8)))
                .build(), "stub-server");
        StubServer.log("mqtt publish " + topic + " " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        synchronized (published) {
            JsonObject entry = new JsonObject();
            entry.addProperty("topic", topic);
            entry.add("payload", payload);
            entry.addProperty("at", System.currentTimeMillis());
            published.add(entry);
            while (published.size() > 50) {
                published.remove(0);
            }
        }
    }

    JsonObject subscriptions() {
        synchronized (subscriptions) {
            return subscriptions.deepCopy();
        }
    }

    JsonArray published() {
        synchronized (published) {
            return published.deepCopy();
        }
    }
}
