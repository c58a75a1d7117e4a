// Part of the replacement server in stubs/: conversations, their messages, badges and real-time pushes.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Conversations {

    static final int PAGE_SIZE = 5;
    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private final StubServer server;

    Conversations(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/1/conversations", true, this::list);
        server.route("GET", "/api/1/last-active-conversations", true, this::lastActive);
        server.route("POST", "/api/2/conversation/markAsRead/([^/]+)", true, this::markAsRead);
        server.route("POST", "/api/3/conversation/archive/([^/]+)", true, call -> archive(call, true));
        server.route("POST", "/api/3/conversation/unarchive/([^/]+)", true, call -> archive(call, false));
        server.route("GET", "/api/1/badges", true, this::badges);
        server.route("GET", "/api/1/conversation/(?:deeplink/)?([^/]+)", true, call -> load(call, 0));
        server.route("GET", "/api/1/conversation/(?:deeplink/)?([^/]+)/messages/(\\d+)", true,
                call -> load(call, Long.parseLong(call.param(1))));
        server.route("POST", "/api/1/conversation/message/(\\d+)/received", true, this::received);
        server.route("POST", "/api/1/conversation/([^/]+)/message", true, this::sendText);
        server.route("POST", "/api/1/conversation/([^/]+)/image", true, this::sendImage);
        server.route("GET", "/api/1/conversation/([^/]+)/shortcuts", true, this::shortcuts);
        server.route("GET", "/api/1/template-messages", true,
                call -> call.ok(server.data.has("templateMessages") ? server.data.get("templateMessages").deepCopy() : new JsonArray()));
        server.route("POST", "/stub/buyer-message", false, this::buyerMessage);
        server.route("GET", "/stub/published", false, call -> call.json(200, server.mqtt.published()));
        server.route("GET", "/stub/subscriptions", false, call -> call.json(200, server.mqtt.subscriptions()));
    }

    // ---- topics --------------------------------------------------------------------------------

    static String pushTopic(StubServer server, JsonObject seller) {
        return "talk7/seller/" + server.str(seller, "webcode") + "/push";
    }

    static String conversationTopic(String matchId) {
        return "talk7/conversation/" + matchId;
    }

    // ---- reading the state ---------------------------------------------------------------------

    /** The seller's conversations, newest last message first. */
    List<JsonObject> conversationsOf(String sellerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.array("conversations")) {
            JsonObject conversation = element.getAsJsonObject();
            if (sellerId.equals(server.str(conversation, "sellerId"))) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> Long.compare(lastMessageTime(b), lastMessageTime(a)));
        return list;
    }

    private long lastMessageTime(JsonObject conversation) {
        JsonObject last = lastMessage(conversation);
        return last == null ? 0 : parse(server.str(last, "createdAt")).getTime();
    }

    static JsonObject lastMessage(JsonObject conversation) {
        JsonArray messages = conversation.getAsJsonArray("messages");
        return messages == null || messages.size() == 0 ? null : messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** Conversations of the seller not yet read and not archived. */
    static int unreadCount(StubServer server, String sellerId) {
        int count = 0;
        for (JsonElement element : server.array("conversations")) {
            JsonObject conversation = element.getAsJsonObject();
            if (sellerId.equals(server.str(conversation, "sellerId")) && !server.bool(conversation, "read")
                    && !server.bool(conversation, "archived")) {
                count++;
            }
        }
        return count;
    }

    /** Finds the seller's conversation by match id or by match webcode. */
    JsonObject conversation(JsonObject seller, String matchIdOrWebcode) {
        for (JsonObject conversation : conversationsOf(server.str(seller, "id"))) {
            String matchId = server.str(conversation, "matchId");
            if (matchId.equals(matchIdOrWebcode) || webcode(matchId).equalsIgnoreCase(matchIdOrWebcode)) {
                return conversation;
            }
        }
        return null;
    }

    /** The app's WebCodeUtil: upper-case hex of id + 100000. */
    static String webcode(String id) {
        try {
            return Long.toHexString(Long.parseLong(id) + 100000).toUpperCase();
        } catch (NumberFormatException e) {
            return id;
        }
    }

    static Date parse(String iso) {
        try {
            return new SimpleDateFormat(ISO, Locale.US).parse(iso);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    static String now() {
        return new SimpleDateFormat(ISO, Locale.US).format(new Date());
    }

    private static String formattedDate(String iso) {
        Date date = parse(iso);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        boolean isToday = today.equals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(date));
        return new SimpleDateFormat(isToday ? "HH:mm" : "dd/MM", Locale.US).format(date);
    }

    /** One row of the inbox (the app's model.message.Message). */
    JsonObject summary(JsonObject conversation) {
        String matchId = server.str(conversation, "matchId");
        JsonObject summary = new JsonObject();
        summary.addProperty("match_id", matchId);
        summary.addProperty("activity", server.bool(conversation, "archived") ? "ARCHIVED" : "ACTIVE");
        summary.addProperty("phase", server.str(conversation, "phase"));
        summary.addProperty("lead_owner", server.str(conversation, "leadOwner"));
        summary.addProperty("show_as_webview", server.bool(conversation, "showAsWebview"));
        summary.addProperty("order_url", server.url(server.str(conversation, "orderUrl")));
        summary.addProperty("version", conversation.has("version") ? conversation.get("version").getAsInt() : 1);
        JsonObject last = lastMessage(conversation);
        if (last != null) {
            JsonObject message = new JsonObject();
            message.addProperty("id", server.str(last, "id"));
            message.addProperty("created_at", server.str(last, "createdAt"));
            message.addProperty("formatted_date", formattedDate(server.str(last, "createdAt")));
            message.addProperty("text_message", server.str(last, "text"));
            message.addProperty("read", server.bool(conversation, "read"));
            message.addProperty("origin", server.str(last, "origin"));
            if (last.has("image")) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("type", "IMAGE");
                attachment.addProperty("uri", server.str(last, "image"));
                message.add("attachment", attachment);
            }
            summary.add("message", message);
        }
        JsonObject details = new JsonObject();
        details.addProperty("match_webcode", webcode(matchId));
        details.addProperty("buyer_name", server.str(conversation, "buyerName"));
        details.addProperty("buyer_avatar", server.url(server.str(conversation, "buyerAvatar")));
        details.addProperty("product_picture", server.url(server.str(conversation, "productPicture")));
        details.addProperty("products_count", conversation.has("productsCount") ? conversation.get("productsCount").getAsInt() : 1);
        details.addProperty("total_price", server.str(conversation, "totalPrice"));
        summary.add("details", details);
        return summary;
    }

    /** The conversations' format version, the one the app reads into every row. */
    int version() {
        JsonObject counters = server.data.getAsJsonObject("counters");
        return counters != null && counters.has("version") ? counters.get("version").getAsInt() : 1;
    }

    // ---- inbox ---------------------------------------------------------------------------------

    /** GET /api/1/conversations?currentPage&phase&filter (phase ALL|ORDER|CART; filter READ|UNREAD|ARCHIVED or none). */
    private void list(Call call) throws IOException {
        JsonObject seller = call.seller();
        String phase = call.query("phase");
        String filter = call.query("filter");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject conversation : conversationsOf(server.str(seller, "id"))) {
            boolean archived = server.bool(conversation, "archived");
            boolean read = server.bool(conversation, "read");
            if (phase != null && !"ALL".equalsIgnoreCase(phase) && !phase.equalsIgnoreCase(server.str(conversation, "phase"))) {
                continue;
            }
            boolean keep;
            if ("ARCHIVED".equalsIgnoreCase(filter)) {
                keep = archived;
            } else if ("READ".equalsIgnoreCase(filter)) {
                keep = !archived && read;
            } else if ("UNREAD".equalsIgnoreCase(filter)) {
                keep = !archived && !read;
            } else {
                keep = !archived;
            }
            if (keep) {
                matching.add(conversation);
            }
        }
        int page = Math.max(1, call.queryInt("currentPage", 1));
        JsonArray summaries = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            summaries.add(summary(matching.get(i)));
        }
        JsonObject result = new JsonObject();
        result.add("conversation_summaries", summaries);
        result.addProperty("unread_conversations", unreadCount(server, server.str(seller, "id")));
        result.addProperty("version", version());
        result.addProperty("should_ask_app_review", false);
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.add("pagination", pagination(page, PAGE_SIZE, matching.size()));
        reply.add("buckets", new JsonObject());
        call.json(200, reply);
    }

    static JsonObject pagination(int page, int pageSize, int total) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("totalPages", Math.max(1, (total + pageSize - 1) / pageSize));
        pagination.addProperty("pageSize", pageSize);
        pagination.addProperty("totalItems", total);
        return pagination;
    }

    /** The most recent active conversations, for the launcher shortcuts. */
    private void lastActive(Call call) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonObject conversation : conversationsOf(server.str(call.seller(), "id"))) {
            if (server.bool(conversation, "archived") || result.size() == 4) {
                continue;
            }
            JsonObject shortcut = new JsonObject();
            shortcut.addProperty("match_id", server.str(conversation, "matchId"));
            shortcut.addProperty("sender_image", server.url(server.str(conversation, "buyerAvatar")));
            JsonObject details = new JsonObject();
            details.addProperty("buyer_name", server.str(conversation, "buyerName"));
            shortcut.add("details", details);
            result.add(shortcut);
        }
        call.ok(result);
    }

    private void markAsRead(Call call) throws IOException {
        JsonObject conversation = conversation(call.seller(), call.param(0));
        if (conversation == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        conversation.addProperty("read", true);
        changed(conversation);
        call.ok(summary(conversation));
    }

    private void archive(Call call, boolean archived) throws IOException {
        JsonObject conversation = conversation(call.seller(), call.param(0));
        if (conversation == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        conversation.addProperty("archived", archived);
        changed(conversation);
        call.ok(summary(conversation));
    }

    private void badges(Call call) throws IOException {
        JsonObject seller = call.seller();
        JsonObject badges = new JsonObject();
        badges.addProperty("feed", seller.has("feedBadge") ? seller.get("feedBadge").getAsInt() : 0);
        badges.addProperty("message", unreadCount(server, server.str(seller, "id")));
        JsonObject result = new JsonObject();
        result.add("badges", badges);
        call.ok(result);
    }

    private void changed(JsonObject conversation) {
        server.saveState();
    }

    // ---- new messages --------------------------------------------------------------------------

    /**
     * Stores a message, updates read state, and publishes it on the conversation's
     * topic and the seller's push topic.
     */
    JsonObject addMessage(JsonObject conversation, String origin, String text, String image, String clientId) {
        JsonObject message = new JsonObject();
        message.addProperty("id", server.next("messageId", 1000));
        message.addProperty("origin", origin);
        message.addProperty("text", text == null ? "" : text);
        message.addProperty("createdAt", now());
        if (image != null) {
            message.addProperty("image", image);
        }
        if (clientId != null) {
            message.addProperty("clientId", clientId);
        }
        message.addProperty("read", false);
        if (!conversation.has("messages")) {
            conversation.add("messages", new JsonArray());
        }
        // Whoever writes has read what the other side wrote before.
        for (JsonElement element : conversation.getAsJsonArray("messages")) {
            if (!origin.equals(server.str(element.getAsJsonObject(), "origin"))) {
                element.getAsJsonObject().addProperty("read", true);
            }
        }
        conversation.getAsJsonArray("messages").add(message);
        // A buyer's message makes the conversation unread (and active again); the seller's own
        // message means the seller has seen it.
        conversation.addProperty("read", !"BUYER".equals(origin));
        if ("BUYER".equals(origin)) {
            conversation.addProperty("archived", false);
        }
        changed(conversation);
        publish(conversation, message);
        return message;
    }

    private void publish(JsonObject conversation, JsonObject message) {
        JsonObject seller = server.seller(server.str(conversation, "sellerId"));
        server.mqtt.publish(conversationTopic(server.str(conversation, "matchId")), realtimeMessage(conversation, message));
        JsonObject push = new JsonObject();
        push.addProperty("unreadAmount", unreadCount(server, server.str(seller, "id")));
        push.add("conversation_summary", summary(conversation));
        push.addProperty("sound", "BUYER".equals(server.str(message, "origin")) ? "received" : "sent");
        server.mqtt.publish(pushTopic(server, seller), push);
    }

    /** The payload on the conversation topic: {"match_id", "version", "message"}. */
    JsonObject realtimeMessage(JsonObject conversation, JsonObject message) {
        JsonObject payload = new JsonObject();
        payload.addProperty("match_id", server.str(conversation, "matchId"));
        payload.addProperty("version", conversation.get("version").getAsInt());
        payload.add("message", messageJson(message));
        return payload;
    }

    /** One message as the conversation screen reads it; role is seen from the seller's side. */
    JsonObject messageJson(JsonObject message) {
        String origin = server.str(message, "origin");
        JsonObject json = new JsonObject();
        json.addProperty("id", message.get("id").getAsLong());
        json.addProperty("client_id", server.str(message, "clientId"));
        json.addProperty("role", "SELLER".equals(origin) ? "SENDER" : "BUYER".equals(origin) ? "RECEIVER" : "SYSTEM");
        json.addProperty("text", server.str(message, "text"));
        json.addProperty("date", parse(server.str(message, "createdAt")).getTime());
        json.addProperty("read", server.bool(message, "read"));
        if (message.has("image")) {
            String image = server.str(message, "image");
            JsonObject picture = new JsonObject();
            picture.addProperty("url", server.url(image.replace("{imageSize}", "thumb")));
            picture.addProperty("original", server.url(image.replace("{imageSize}", "original")));
            picture.addProperty("text", server.str(message, "text"));
            json.add("image", picture);
        }
        JsonArray interactions = new JsonArray();
        if (message.has("interactions")) {
            for (JsonElement element : message.getAsJsonArray("interactions")) {
                JsonObject interaction = element.getAsJsonObject().deepCopy();
                interaction.addProperty("value", server.url(server.str(interaction, "value")));
                interaction.addProperty("picture", server.url(server.str(interaction, "picture")));
                interactions.add(interaction);
            }
        }
        json.add("interactions", interactions);
        json.addProperty("carousel", server.bool(message, "carousel"));
        for (String field : new String[] {"info", "order_resume", "product"}) {
            if (message.has(field)) {
                json.add(field, message.get(field).deepCopy());
            }
        }
        return json;
    }

    // ---- the conversation screen ---------------------------------------------------------------

    /** The conversation with its messages after messageId (0 = all). */
    JsonObject conversationJson(JsonObject conversation, long afterMessageId) {
        String matchId = server.str(conversation, "matchId");
        boolean order = "ORDER".equals(server.str(conversation, "phase"));
        JsonObject seller = server.seller(server.str(conversation, "sellerId"));
        String detailsUrl = server.url(order ? server.str(conversation, "orderUrl") : "/seller/cart/" + matchId);
        String picture = server.url(server.str(conversation, "productPicture"));
        JsonObject json = new JsonObject();
        json.addProperty("match_id", matchId);
        json.addProperty("version", conversation.has("version") ? conversation.get("version").getAsInt() : 1);
        json.addProperty("phase", server.str(conversation, "phase"));
        json.addProperty("details_url", detailsUrl);
        json.addProperty("real_time_topic", conversationTopic(matchId));
        json.addProperty("receiver_name", server.str(conversation, "buyerName"));
        json.addProperty("receiver_avatar", server.url(server.str(conversation, "buyerAvatar")));
        json.addProperty("store_image", server.url(server.str(seller, "avatar")));
        JsonObject header = new JsonObject();
        header.addProperty("title", server.str(conversation, "buyerName"));
        header.addProperty("subtitle", (order ? "Pedido " : "Carrinho ") + webcode(matchId));
        header.addProperty("picture", server.url(server.str(conversation, "buyerAvatar")));
        json.add("header", header);
        JsonObject headerDetails = new JsonObject();
        int count = conversation.has("productsCount") ? conversation.get("productsCount").getAsInt() : 1;
        headerDetails.addProperty("title", count + (count == 1 ? " produto" : " produtos"));
        headerDetails.addProperty("subtitle", server.str(conversation, "totalPrice"));
        headerDetails.addProperty("picture", picture);
        json.add("header_details", headerDetails);
        if (order) {
            JsonObject interaction = new JsonObject();
            interaction.addProperty("label", "Ver pedido");
            interaction.addProperty("event", "ORDER_DETAIL");
            interaction.addProperty("value", detailsUrl);
            json.add("order_detail_interaction", interaction);
        }
        JsonArray messages = new JsonArray();
        for (JsonElement element : conversation.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("id").getAsLong() > afterMessageId) {
                messages.add(messageJson(element.getAsJsonObject()));
            }
        }
        json.add("messages", messages);
        return json;
    }

    private void load(Call call, long afterMessageId) throws IOException {
        JsonObject conversation = conversation(call.seller(), call.param(0));
        if (conversation == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        call.ok(conversationJson(conversation, afterMessageId));
    }

    /** The seller's app got the buyer's messages up to this id: they are read, and so is the conversation when none is newer. */
    private void received(Call call) throws IOException {
        long messageId = Long.parseLong(call.param(0));
        for (JsonObject conversation : conversationsOf(server.str(call.seller(), "id"))) {
            boolean found = false;
            boolean newerFromBuyer = false;
            for (JsonElement element : conversation.getAsJsonArray("messages")) {
                JsonObject message = element.getAsJsonObject();
                long id = message.get("id").getAsLong();
                found |= id == messageId;
                if (!"SELLER".equals(server.str(message, "origin"))) {
                    if (id <= messageId) {
                        message.addProperty("read", true);
                    } else {
                        newerFromBuyer = true;
                    }
                }
            }
            if (found) {
                if (!newerFromBuyer) {
                    conversation.addProperty("read", true);
                }
                server.saveState();
                call.ok(new JsonObject());
                return;
            }
        }
        call.error(404, "Mensagem não encontrada.");
    }

    /** JSON {"text", "client_id"}: the seller's text message. */
    private void sendText(Call call) throws IOException {
        JsonObject conversation = conversation(call.seller(), call.param(0));
        JsonObject body = call.json();
        String text = server.str(body, "text");
        if (conversation == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        if (text == null || text.trim().isEmpty()) {
            call.error(400, "Escreva uma mensagem.");
            return;
        }
        call.ok(messageJson(addMessage(conversation, "SELLER", text, null, server.str(body, "client_id"))));
    }

    /** Multipart "image" (file), "text" (caption), "client_id": the seller's picture message. */
    private void sendImage(Call call) throws IOException {
        JsonObject conversation = conversation(call.seller(), call.param(0));
        Call.Part image = call.part("image");
        if (conversation == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        if (image == null || image.bytes.length == 0) {
            call.error(400, "Envie uma imagem.");
            return;
        }
        String name = server.str(conversation, "matchId") + "-" + server.next("messageImage", 1) + Sessions.extension(image.filename);
        server.storeImage("messages", name, image.bytes);
        Call.Part text = call.part("text");
        Call.Part clientId = call.part("client_id");
        JsonObject message = addMessage(conversation, "SELLER", text == null ? "" : text.text(),
                "/img/messages/{imageSize}/" + name, clientId == null ? null : clientId.text());
        call.ok(messageJson(message));
    }

    private void shortcuts(Call call) throws IOException {
        if (conversation(call.seller(), call.param(0)) == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        call.ok(server.data.has("conversationShortcuts") ? server.data.get("conversationShortcuts").deepCopy() : new JsonArray());
    }

    /** POST /stub/buyer-message {"matchId": "...", "text": "..."}: the buyer writes to the seller. */
    private void buyerMessage(Call call) throws IOException {
        JsonObject body = call.json();
        String matchId = server.str(body, "matchId");
        JsonObject conversation = matchId == null ? null : server.find("conversations", "matchId", matchId);
        if (conversation == null) {
            call.error(404, "Conversa não encontrada.");
            return;
        }
        JsonObject message = addMessage(conversation, "BUYER", server.str(body, "text"), server.str(body, "image"), null);
        call.ok(messageJson(message));
    }
}
