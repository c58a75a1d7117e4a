// Part of the replacement server in stubs/: the seller's products, their pictures, template carts and installments.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Products {

    static final int PAGE_SIZE = 6;
    private static final Pattern IMAGE_PART = Pattern.compile("productImage\\.images\\[(\\d+)\\]\\.(uploadedFile|clientId|id)");

    private final StubServer server;

    Products(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/2/my-products", true, this::list);
        server.route("GET", "/api/1/product/image", true, this::pictures);
        server.route("POST", "/api/1/product/image", true, this::upload);
        server.route("DELETE", "/api/1/product/([^/]+)", true, this::delete);
        server.route("GET", "/api/2/template-carts", true, this::templateCarts);
        server.route("POST", "/api/1/template-carts", true, this::saveTemplateCart);
        server.route("GET", "/api/1/installment/has-accept", true, this::hasAcceptedInstallment);
        server.route("POST", "/api/1/store/products/actions/revert", true, this::revertInstallment);
        server.route("GET", "/api/1/request-review", true, this::requestReview);
    }

    static List<JsonObject> productsOf(StubServer server, String sellerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (sellerId.equals(server.str(product, "sellerId"))) {
                list.add(product);
            }
        }
        return list;
    }

    /** The seller's product by webcode (or numeric id). */
    private JsonObject product(JsonObject seller, String webcodeOrId) {
        for (JsonObject product : productsOf(server, server.str(seller, "id"))) {
            if (webcodeOrId.equalsIgnoreCase(server.str(product, "webcode")) || webcodeOrId.equals(server.str(product, "id"))) {
                return product;
            }
        }
        return null;
    }

    // ---- list ----------------------------------------------------------------------------------

    /** GET /api/2/my-products?q&filter(IN_SALE|OUT_OF_STOCK|ALL_PRODUCTS)&currentPage&templateCartId */
    private void list(Call call) throws IOException {
        JsonObject seller = call.seller();
        String q = call.query("q");
        String filter = call.query("filter");
        JsonObject cart = call.query("templateCartId") == null ? null : server.find("templateCarts", "id", call.query("templateCartId"));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject product : productsOf(server, server.str(seller, "id"))) {
            String status = server.str(product, "status");
            if ("IN_SALE".equals(filter) && !"IN_SALE".equals(status)) {
                continue;
            }
            if ("OUT_OF_STOCK".equals(filter) && !"OUT_OF_STOCK".equals(status)) {
                continue;
            }
            if (q != null && !q.isEmpty() && !server.str(product, "title").toLowerCase().contains(q.toLowerCase())) {
                continue;
            }
            matching.add(product);
        }
        int page = Math.max(1, call.queryInt("currentPage", 1));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            JsonObject json = productJson(matching.get(i));
            json.addProperty("selected", cart != null && cart.getAsJsonArray("productWebCodes").contains(json.get("webcode")));
            result.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        reply.add("pagination", Conversations.pagination(page, PAGE_SIZE, matching.size()));
        call.json(200, reply);
    }

    /** One product as the app's model.product.Product reads it. */
    private JsonObject productJson(JsonObject product) {
        String webcode = server.str(product, "webcode");
        JsonArray pictures = product.has("pictures") ? product.getAsJsonArray("pictures") : new JsonArray();
        JsonObject json = new JsonObject();
        json.addProperty("title", server.str(product, "title"));
        json.addProperty("webcode", webcode);
        json.addProperty("status", server.str(product, "status"));
        json.addProperty("price", server.str(product, "price"));
        json.addProperty("picture_url", pictures.size() == 0 ? null : pictureUrl(pictures.get(0).getAsString(), "original"));
        json.addProperty("product_url", server.url("/produto/" + webcode));
        json.addProperty("product_edit_details_url", server.url("/store/products/" + webcode + "/edit"));
        if (pictures.size() > 0) {
            JsonObject mainPicture = new JsonObject();
            mainPicture.addProperty("id", pictures.get(0).getAsString());
            mainPicture.addProperty("is_processing", false);
            json.add("main_picture", mainPicture);
        }
        json.addProperty("production_time_or_quantity", server.str(product, "productionTimeOrQuantity"));
        json.addProperty("production_type", server.str(product, "productionType"));
        json.addProperty("shipment_type", server.str(product, "shipmentType"));
        if (product.has("advertisement")) {
            JsonObject advertisement = product.getAsJsonObject("advertisement").deepCopy();
            advertisement.addProperty("banner_url", server.url(server.str(advertisement, "banner_url")));
            json.add("advertisement", advertisement);
        }
        return json;
    }

    private String pictureUrl(String pictureId, String size) {
        return server.url("/img/products/" + size + "/" + pictureId);
    }

    // ---- pictures ------------------------------------------------------------------------------

    /** GET /api/1/product/image?webcode=: the pictures, or 206 with a message when they can't be edited. */
    private void pictures(Call call) throws IOException {
        String webcode = call.query("webcode");
        JsonObject product = webcode == null ? null : product(call.seller(), webcode);
        if (product == null) {
            call.error(404, "Produto não encontrado.");
            return;
        }
        if (product.has("picturesLockedMessage")) {
            JsonObject reply = new JsonObject();
            reply.add("result", Call.messages(server.str(product, "picturesLockedMessage")));
            call.json(206, reply);
            return;
        }
        call.ok(picturesJson(product));
    }

    private JsonObject picturesJson(JsonObject product) {
        JsonObject json = new JsonObject();
        json.addProperty("product_id", server.str(product, "id"));
        json.addProperty("product_webcode", server.str(product, "webcode"));
        JsonArray pictures = new JsonArray();
        if (product.has("pictures")) {
            for (JsonElement id : product.getAsJsonArray("pictures")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", id.getAsString());
                picture.addProperty("original", "original");
                picture.addProperty("thumb", "thumb");
                picture.addProperty("url", server.url("/img/products/{imageSize}/" + id.getAsString()));
                pictures.add(picture);
            }
        }
        json.add("pictures", pictures);
        return json;
    }

    /**
     * POST /api/1/product/image (multipart): productImage.images[i].uploadedFile + .clientId for a
     * new picture, productImage.images[i].id for a kept one, productImage.productId (the product's
     * id, not its webcode) when editing. Without a product id a new draft product is made. The
     * pictures become the given list, in index order.
     */
    private void upload(Call call) throws IOException {
        JsonObject seller = call.seller();
        Call.Part productIdPart = call.part("productImage.productId");
        JsonObject product;
        if (productIdPart != null) {
            product = server.find("products", "id", productIdPart.text().trim());
            if (product == null || !server.str(seller, "id").equals(server.str(product, "sellerId"))) {
                call.error(404, "Produto não encontrado.");
                return;
            }
        } else {
            long id = server.next("productId", 5000);
            product = new JsonObject();
            product.addProperty("id", Long.toString(id));
            product.addProperty("webcode", Conversations.webcode(Long.toString(id)));
            product.addProperty("sellerId", server.str(seller, "id"));
            product.addProperty("title", "Novo produto");
            product.addProperty("status", "UNDER_CONSTRUCTION");
            product.add("pictures", new JsonArray());
        }
        // index -> [file part, client id, kept picture id]
        List<Object[]> slots = new ArrayList<>();
        for (Call.Part part : call.parts()) {
            Matcher matcher = part.name == null ? null : IMAGE_PART.matcher(part.name);
            if (matcher == null || !matcher.matches()) {
                continue;
            }
            int index = Integer.parseInt(matcher.group(1));
            while (slots.size() <= index) {
                slots.add(new Object[3]);
            }
            Object[] slot = slots.get(index);
            switch (matcher.group(2)) {
                case "uploadedFile": slot[0] = part; break;
                case "clientId": slot[1] = part.text(); break;
                default: slot[2] = part.text().trim();
            }
        }
        JsonArray pictures = new JsonArray();
        JsonArray operations = new JsonArray();
        for (Object[] slot : slots) {
            if (slot[0] != null) {
                Call.Part file = (Call.Part) slot[0];
                String pictureId = server.str(product, "id") + "-" + server.next("pictureId", 1) + Sessions.extension(file.filename);
                server.storeImage("products", pictureId, file.bytes);
                pictures.add(pictureId);
                JsonObject operation = new JsonObject();
                operation.addProperty("client_id", (String) slot[1]);
                operation.addProperty("id", pictureId);
                operations.add(operation);
            } else if (slot[2] != null && product.getAsJsonArray("pictures").contains(new JsonPrimitive((String) slot[2]))) {
                pictures.add((String) slot[2]);
            }
        }
        if (pictures.size() == 0) {
            call.error(400, "Envie ao menos uma foto.");
            return;
        }
        product.add("pictures", pictures);
        if (productIdPart == null) {
            server.array("products").add(product);
        }
        server.saveState();
        JsonObject result = new JsonObject();
        result.addProperty("step_url", server.url("/store/products/" + server.str(product, "webcode") + "/edit/details"));
        result.addProperty("product_id", server.str(product, "webcode"));
        result.add("successful_operations", operations);
        JsonObject mainPicture = new JsonObject();
        mainPicture.addProperty("id", pictures.get(0).getAsString());
        mainPicture.addProperty("is_processing", false);
        result.add("main_picture", mainPicture);
        call.ok(result);
    }

    private void delete(Call call) throws IOException {
        JsonObject product = product(call.seller(), call.param(0));
        if (product == null) {
            call.error(404, "Produto não encontrado.");
            return;
        }
        server.array("products").remove(product);
        for (JsonElement cart : server.array("templateCarts")) {
            cart.getAsJsonObject().getAsJsonArray("productWebCodes").remove(product.get("webcode"));
        }
        server.saveState();
        JsonObject result = picturesJson(product);
        result.add("pictures", new JsonArray());
        call.ok(result);
    }

    // ---- template carts ------------------------------------------------------------------------

    private JsonObject cartJson(JsonObject cart) {
        JsonObject json = new JsonObject();
        json.addProperty("id", cart.get("id").getAsInt());
        json.addProperty("share_message", server.str(cart, "shareMessage"));
        json.addProperty("url", server.url("/carrinho/" + server.str(cart, "id")));
        json.addProperty("created_at", server.str(cart, "createdAt"));
        JsonArray webcodes = cart.getAsJsonArray("productWebCodes");
        json.add("product_webcodes", webcodes.deepCopy());
        json.addProperty("products_count", webcodes.size());
        JsonArray pictures = new JsonArray();
        for (JsonElement webcode : webcodes) {
            JsonObject product = server.find("products", "webcode", webcode.getAsString());
            if (product != null && product.has("pictures") && product.getAsJsonArray("pictures").size() > 0) {
                pictures.add(pictureUrl(product.getAsJsonArray("pictures").get(0).getAsString(), "thumb"));
            }
        }
        json.add("picture_urls", pictures);
        return json;
    }

    private void templateCarts(Call call) throws IOException {
        String sellerId = server.str(call.seller(), "id");
        JsonArray carts = new JsonArray();
        for (JsonElement element : server.array("templateCarts")) {
            if (sellerId.equals(server.str(element.getAsJsonObject(), "sellerId"))) {
                carts.add(cartJson(element.getAsJsonObject()));
            }
        }
        JsonObject result = new JsonObject();
        result.add("shared_template_carts", carts);
        call.ok(result);
    }

    /** POST api/1/template-carts[?templateCartId=] {"productWebCodes":[...],"shareMessage":"..."}: answers the share url. */
    private void saveTemplateCart(Call call) throws IOException {
        JsonObject seller = call.seller();
        JsonObject body = call.json();
        JsonArray webcodes = new JsonArray();
        if (body.has("productWebCodes")) {
            for (JsonElement webcode : body.getAsJsonArray("productWebCodes")) {
                if (product(seller, webcode.getAsString()) != null) {
                    webcodes.add(webcode.getAsString());
                }
            }
        }
        if (webcodes.size() == 0) {
            call.error(400, "Escolha ao menos um produto.");
            return;
        }
        String cartId = call.query("templateCartId");
        JsonObject cart = cartId == null ? null : server.find("templateCarts", "id", cartId);
        if (cart == null || !server.str(seller, "id").equals(server.str(cart, "sellerId"))) {
            cart = new JsonObject();
            cart.addProperty("id", server.next("templateCartId", 300));
            cart.addProperty("sellerId", server.str(seller, "id"));
            cart.addProperty("createdAt", Conversations.now());
            server.array("templateCarts").add(cart);
        }
        cart.add("productWebCodes", webcodes);
        cart.addProperty("shareMessage", server.str(body, "shareMessage"));
        server.saveState();
        JsonObject result = new JsonObject();
        result.addProperty("url", server.url("/carrinho/" + server.str(cart, "id")));
        call.ok(result);
    }

    // ---- installments and review ---------------------------------------------------------------

    private void hasAcceptedInstallment(Call call) throws IOException {
        call.ok(new JsonPrimitive(server.bool(call.seller(), "installmentAccepted")));
    }

    /** Undoes the installment price adjustment: the store leaves the installment offer. */
    private void revertInstallment(Call call) throws IOException {
        JsonObject seller = call.seller();
        if (!server.bool(seller, "installmentAccepted")) {
            call.error(409, "Não há ajuste de parcelamento para desfazer.");
            return;
        }
        seller.addProperty("installmentAccepted", false);
        server.saveState();
        call.ok(new JsonObject());
    }

    /** Whether the app should ask for a store review; it is asked once. */
    private void requestReview(Call call) throws IOException {
        JsonObject seller = call.seller();
        JsonObject result = new JsonObject();
        result.addProperty("requestReview", server.bool(seller, "requestReview"));
        if (server.bool(seller, "requestReview")) {
            seller.addProperty("requestReview", false);
            server.saveState();
        }
        call.ok(result);
    }
}
