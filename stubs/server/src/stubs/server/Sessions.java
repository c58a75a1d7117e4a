// Part of the replacement server in stubs/: sellers, sessions, account, phone validation and device registration.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

final class Sessions {

    private final StubServer server;
    private final Random random = new Random();
    /** The last SMS sent, for GET /stub/sms. */
    private JsonObject lastSms = new JsonObject();

    Sessions(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/1/seller/login", false, this::login);
        server.route("POST", "/api/1/seller/login/google", false, call -> loginWith(call, "googleCode", "serverAuthCode"));
        server.route("POST", "/api/1/seller/login/facebook", false, call -> loginWith(call, "facebookToken", "accessToken"));
        server.route("POST", "/api/1/t7/logout", false, this::logout);
        server.route("GET", "/api/1/seller", true, this::profile);
        server.route("POST", "/api/1/user/avatar/update", true, this::avatar);
        server.route("POST", "/api/1/user/join-beta", true, this::joinBeta);
        server.route("POST", "/api/1/sms/send", true, this::sendSms);
        server.route("POST", "/api/1/sms/verify", true, this::verifySms);
        server.route("POST", "/api/1/t7/notification/register", false, this::registerDevice);
        server.route("GET", "/stub/sms", false, call -> call.json(200, lastSms));
        server.route("GET", "/stub/sessions", false, this::listSessions);
        server.route("DELETE", "/stub/sessions", false, call -> {
            server.sessions.clear();
            call.ok(new JsonObject());
        });
    }

    // ---- login ---------------------------------------------------------------------------------

    private void login(Call call) throws IOException {
        JsonObject body = call.json();
        String email = first(body, "email", "login", "username");
        String password = first(body, "password", "senha");
        JsonObject seller = email == null ? null : server.find("sellers", "email", email.trim());
        if (seller == null || password == null || !password.equals(server.str(seller, "password"))) {
            call.error(401, "E-mail ou senha incorretos.");
            return;
        }
        loggedIn(call, seller);
    }

    /** Google and Facebook: a code or token on record for a seller logs that seller in. */
    private void loginWith(Call call, String sellerField, String bodyField) throws IOException {
        String token = server.str(call.json(), bodyField);
        JsonObject seller = token == null || token.isEmpty() ? null : server.find("sellers", sellerField, token);
        if (seller == null) {
            call.error(401, "Não encontramos uma conta de vendedor para este login.");
            return;
        }
        loggedIn(call, seller);
    }

    private void loggedIn(Call call, JsonObject seller) throws IOException {
        if ("BUYER".equalsIgnoreCase(server.str(seller, "role"))) {
            // A buyer's account has no store: the reply points to the store subscription pages.
            JsonObject verification = new JsonObject();
            verification.addProperty("subscribe_form_url", server.url("/abra-sua-loja/formulario"));
            verification.addProperty("landing_page_url", server.url("/abra-sua-loja"));
            JsonObject reply = new JsonObject();
            reply.add("result", verification);
            call.json(403, reply);
            return;
        }
        String session = server.newToken();
        server.sessions.put(session, server.str(seller, "id"));
        call.setCookie("JSESSIONID=" + session + "; Path=/; Secure; HttpOnly");
        call.setCookie("AWSELB=" + server.newToken().substring(0, 16) + "; Path=/");
        JsonObject personalInformation = new JsonObject();
        personalInformation.add("personalInformation", user(seller));
        JsonObject reply = new JsonObject();
        reply.add("result", personalInformation);
        reply.addProperty("unreadConversationsCount", Conversations.unreadCount(server, server.str(seller, "id")));
        call.json(200, reply);
    }

    private JsonObject user(JsonObject seller) {
        JsonObject user = new JsonObject();
        user.addProperty("id", server.str(seller, "id"));
        user.addProperty("name", server.str(seller, "name"));
        user.addProperty("email", server.str(seller, "email"));
        user.addProperty("avatar", server.url(server.str(seller, "avatar")));
        user.addProperty("gender", server.str(seller, "gender"));
        user.addProperty("webcode", server.str(seller, "webcode"));
        user.add("phone", seller.has("phone") ? seller.get("phone").deepCopy() : new JsonObject());
        return user;
    }

    private static String first(JsonObject body, String... fields) {
        for (String field : fields) {
            if (body.has(field) && body.get(field).isJsonPrimitive()) {
                return body.get(field).getAsString();
            }
        }
        return null;
    }

    /** Ends the session (when there is one) and drops the device's push registration. */
    private void logout(Call call) throws IOException {
        String session = call.sessionId();
        String sellerId = session == null ? null : server.sessions.remove(session);
        JsonObject device = call.json();
        String registrationId = server.str(device, "registrationId");
        JsonObject seller = server.seller(sellerId != null ? sellerId : server.str(device, "userId"));
        if (seller != null && seller.has("devices") && registrationId != null) {
            Iterator<JsonElement> devices = seller.getAsJsonArray("devices").iterator();
            while (devices.hasNext()) {
                if (registrationId.equals(server.str(devices.next().getAsJsonObject(), "registrationId"))) {
                    devices.remove();
                }
            }
        }
        call.setCookie("JSESSIONID=; Path=/; Max-Age=0");
        server.saveState();
        call.ok(new JsonObject());
    }

    // ---- account -------------------------------------------------------------------------------

    private void profile(Call call) throws IOException {
        JsonObject seller = call.seller();
        JsonObject profile = new JsonObject();
        profile.addProperty("name", server.str(seller, "name"));
        profile.addProperty("avatar", server.url(server.str(seller, "avatar")));
        profile.addProperty("numberOfProducts", Products.productsOf(server, server.str(seller, "id")).size());
        call.ok(profile);
    }

    private void avatar(Call call) throws IOException {
        Call.Part part = call.part("avatar");
        if (part == null || part.bytes.length == 0) {
            call.error(400, "Envie uma imagem.");
            return;
        }
        JsonObject seller = call.seller();
        String name = server.str(seller, "id") + "-" + server.next("avatar", 1) + extension(part.filename);
        server.storeImage("avatar", name, part.bytes);
        seller.addProperty("avatar", "/img/avatar/" + name);
        server.saveState();
        JsonObject result = new JsonObject();
        result.addProperty("avatarUrl", server.url("/img/avatar/" + name));
        call.ok(result);
    }

    static String extension(String filename) {
        if (filename != null && filename.lastIndexOf('.') > 0) {
            return filename.substring(filename.lastIndexOf('.')).toLowerCase();
        }
        return ".jpg";
    }

    private void joinBeta(Call call) throws IOException {
        call.seller().addProperty("beta", true);
        server.saveState();
        call.noContent();
    }

    // ---- phone validation ----------------------------------------------------------------------

    private void sendSms(Call call) throws IOException {
        String phone = server.str(call.json(), "phone");
        if (phone == null || phone.replaceAll("\\D", "").length() < 8) {
            call.error(400, "Número de celular inválido.");
            return;
        }
        JsonObject seller = call.seller();
        String code = String.format("%06d", random.nextInt(1_000_000));
        JsonObject sellerPhone = new JsonObject();
        sellerPhone.addProperty("phone", phone);
        sellerPhone.addProperty("isValidated", false);
        seller.add("phone", sellerPhone);
        seller.addProperty("smsCode", code);
        String hash = server.data.has("smsAppHash") ? server.data.get("smsAppHash").getAsString() : "";
        String message = "<#> Talk7: seu codigo de verificacao e " + code + "\n" + hash;
        lastSms = new JsonObject();
        lastSms.addProperty("phone", phone);
        lastSms.addProperty("code", code);
        lastSms.addProperty("message", message);
        lastSms.addProperty("sellerId", server.str(seller, "id"));
        Files.write(server.workDir.resolve("sms.txt"), (phone + "\n" + message + "\n").getBytes(StandardCharsets.UTF_8));
        StubServer.log("SMS to " + phone + ": " + message.replace("\n", " "));
        server.saveState();
        call.noContent();
    }

    private void verifySms(Call call) throws IOException {
        JsonObject seller = call.seller();
        String code = server.str(call.json(), "code");
        String expected = server.str(seller, "smsCode");
        if (expected == null || code == null || !expected.equals(code.trim())) {
            call.error(400, "Código inválido.");
            return;
        }
        seller.remove("smsCode");
        seller.getAsJsonObject("phone").addProperty("isValidated", true);
        server.saveState();
        call.noContent();
    }

    // ---- push registration ---------------------------------------------------------------------

    /** Keeps the device under its seller (session, else the body's userId), replacing an old token. */
    private void registerDevice(Call call) throws IOException {
        JsonObject device = call.json();
        JsonObject seller = call.seller() != null ? call.seller() : server.seller(server.str(device, "userId"));
        String registrationId = server.str(device, "registrationId");
        if (seller == null || registrationId == null || registrationId.isEmpty()) {
            call.error(400, "Dispositivo sem usuário ou token.");
            return;
        }
        if (!seller.has("devices")) {
            seller.add("devices", new JsonArray());
        }
        JsonArray devices = seller.getAsJsonArray("devices");
        String old = server.str(device, "oldRegistrationId");
        Iterator<JsonElement> iterator = devices.iterator();
        while (iterator.hasNext()) {
            String id = server.str(iterator.next().getAsJsonObject(), "registrationId");
            if (registrationId.equals(id) || (old != null && old.equals(id))) {
                iterator.remove();
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("registrationId", registrationId);
        entry.addProperty("platform", server.str(device, "platform"));
        devices.add(entry);
        server.saveState();
        call.ok(new JsonObject());
    }

    private void listSessions(Call call) throws IOException {
        JsonObject sessions = new JsonObject();
        for (Map.Entry<String, String> entry : server.sessions.entrySet()) {
            sessions.addProperty(entry.getKey(), entry.getValue());
        }
        call.json(200, sessions);
    }
}
