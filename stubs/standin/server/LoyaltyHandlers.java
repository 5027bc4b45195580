// Stand-in servers' loyalty-card handlers: retailer templates, adding, editing, issuing and deleting cards (current and legacy APIs over one card list).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class LoyaltyHandlers {
    /** Retailer templates: id, title, whether the retailer issues cards through the app. */
    static final List<Map<String, Object>> TEMPLATES = List.of(
            J.o("id", "corner-market", "title", "Corner Market", "isPopular", true, "hasPriority", true, "canIssue", true),
            J.o("id", "book-nook", "title", "Book Nook", "isPopular", true, "hasPriority", false, "canIssue", false),
            J.o("id", "fuel-stop", "title", "Fuel Stop", "isPopular", false, "hasPriority", false, "canIssue", false));
    static final List<Map<String, Object>> ISSUING_FIELDS = List.of(
            J.o("id", "name", "labelKey", "loyalty_issue_name", "type", "PLAIN", "required", true),
            J.o("id", "email", "labelKey", "loyalty_issue_email", "type", "EMAIL", "required", true),
            J.o("id", "phone", "labelKey", "loyalty_issue_phone", "type", "PHONE_NUMBER", "required", false));
    static final List<Map<String, Object>> ISSUING_CONSENTS = List.of(
            J.o("id", "terms", "labelKey", "loyalty_issue_terms", "type", "BOOLEAN", "required", true));

    static void register(StandInServer s) {
        s.on("GET", "loyalty-cards", true, c -> J.o("cards", new ArrayList<>(c.user.loyaltyCards.values()), "hasTemplates", !TEMPLATES.isEmpty()));
        s.on("GET", "loyalty-cards/templates", true, c -> J.o("loyaltyTemplates", TEMPLATES));
        s.on("GET", "loyalty-cards/configuration", true, c -> J.o("issuingCountryCodes", List.of("BG")));
        s.on("POST", "loyalty-cards", true, c -> {
            String code = c.need("code");
            if (c.str("cardTypeId") == null && c.str("cardName") == null) throw new Fail(400, "INVALID_FIELD", "invalidAttributes", J.o("body", J.o("cardName", J.o("message", "required"))));
            return add(c.user, c.str("cardTypeId"), c.str("cardName"), code, c.str("codeType"), image(c.str("frontSideImage")), image(c.str("backSideImage")), c.str("notes"), false);
        });
        s.on("PATCH", "loyalty-cards/{cardId}", true, c -> {
            Map<String, Object> card = card(c.user, c.params.get("cardId"));
            for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
                String v = e.getValue().isJsonNull() ? null : e.getValue().getAsString();
                switch (e.getKey()) {
                    case "code", "cardName", "notes", "codeType" -> card.put(e.getKey(), v);
                    case "frontSideImage" -> card.put("frontImageUrl", image(v));
                    case "backSideImage" -> card.put("backImageUrl", image(v));
                    default -> throw new Fail(400, "INVALID_FIELD", "invalidAttributes", J.o("body", J.o(e.getKey(), J.o("message", "not editable"))));
                }
            }
            return card;
        });
        s.on("DELETE", "loyalty-cards/{cardId}", true, c -> { remove(c.user, c.params.get("cardId")); return null; });
        s.on("GET", "loyalty-cards/issuing-fields/{templateId}", true, c -> {
            Map<String, Object> t = template(c.params.get("templateId"));
            boolean issued = c.user.loyaltyCards.values().stream().anyMatch(k -> t.get("id").equals(k.get("cardTypeId")) && Boolean.TRUE.equals(k.get("issued")));
            // The phone field comes filled in with the account's number, as the form shows it.
            List<Map<String, Object>> fields = new ArrayList<>();
            for (Map<String, Object> f : ISSUING_FIELDS) {
                Map<String, Object> copy = new java.util.LinkedHashMap<>(f);
                if ("PHONE_NUMBER".equals(f.get("type"))) copy.put("value", c.user.phone);
                fields.add(copy);
            }
            return J.o("status", issued ? "ALREADY_ISSUED" : "NOT_ISSUED", "fields", issued ? null : fields, "consents", issued ? null : ISSUING_CONSENTS);
        });
        s.on("POST", "loyalty-cards/issue", true, c -> {
            Map<String, Object> t = template(c.need("templateId"));
            if (!(Boolean) t.get("canIssue")) throw J.invalid("templateId", "retailer does not issue cards");
            JsonObject filled = new JsonObject();
            c.json().getAsJsonArray("fields").forEach(f -> filled.add(f.getAsJsonObject().get("id").getAsString(), f.getAsJsonObject().get("value")));
            for (Map<String, Object> f : ISSUING_FIELDS)
                if ((Boolean) f.get("required") && (!filled.has((String) f.get("id")) || filled.get((String) f.get("id")).getAsString().isBlank())) throw J.invalid((String) f.get("id"), "required");
            boolean agreed = false;
            for (JsonElement e : c.json().getAsJsonArray("consents")) if ("terms".equals(e.getAsJsonObject().get("id").getAsString())) agreed = e.getAsJsonObject().get("value").getAsBoolean();
            if (!agreed) throw J.invalid("terms", "required");
            String number = String.format("%013d", Math.abs(UUID.randomUUID().getMostSignificantBits()) % 10_000_000_000_000L);
            return add(c.user, (String) t.get("id"), (String) t.get("title"), number, "EAN_13", null, null, null, true);
        });

        // Legacy API: the same cards as {id, number, barcodeType, title, ...}, with deletions reported.
        s.on("GET", "loyalty/cards", true, c -> J.o("modified", c.user.loyaltyCards.values().stream().map(LoyaltyHandlers::legacy).toList(),
                "deleted", new ArrayList<>(c.user.deletedCards)));
        s.on("POST", "loyalty/cards", true, c -> {
            List<Object> saved = new ArrayList<>();
            for (JsonElement e : c.body.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                String id = str(r, "cardId");
                Map<String, Object> card = id != null && c.user.loyaltyCards.containsKey(id) ? c.user.loyaltyCards.get(id)
                        : add(c.user, str(r, "cardTypeId"), str(r, "title"), str(r, "number"), str(r, "barcodeType"), null, null, null, false);
                card.putAll(J.o("code", str(r, "number"), "codeType", str(r, "barcodeType"), "cardName", str(r, "title"), "notes", str(r, "notes"), "color", str(r, "color"),
                        "position", r.has("position") ? r.get("position").getAsInt() : null));
                saved.add(legacy(card));
            }
            return J.o("success", saved, "errors", List.of());
        });
        s.on("POST", "loyalty/cards/position", true, c -> {
            for (JsonElement e : c.body.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                card(c.user, r.has("cardId") ? r.get("cardId").getAsString() : r.get("id").getAsString()).put("position", r.get("position").getAsInt());
            }
            return null;
        });
        s.on("DELETE", "loyalty/cards", true, c -> {
            List<String> ok = new ArrayList<>(), failed = new ArrayList<>();
            for (JsonElement e : c.body.getAsJsonArray()) (c.user.loyaltyCards.containsKey(e.getAsString()) ? ok : failed).add(e.getAsString());
            ok.forEach(id -> remove(c.user, id));
            return J.o("success", ok, "errors", failed);
        });
        s.on("GET", "card-types", true, c -> TEMPLATES.stream().map(t -> J.o("id", t.get("id"), "name", t.get("title"))).toList());
    }

    static Map<String, Object> add(Store.User u, String typeId, String name, String code, String codeType, String front, String back, String notes, boolean issued) {
        Map<String, Object> t = typeId == null ? null : template(typeId);
        String id = UUID.randomUUID().toString();
        Map<String, Object> card = J.o("id", id, "code", code, "codeType", codeType, "cardName", name != null ? name : t.get("title"), "custom", t == null,
                "frontImageUrl", front, "backImageUrl", back, "notes", notes, "issued", issued, "cardTypeId", typeId, "position", u.loyaltyCards.size() + 1);
        u.loyaltyCards.put(id, card);
        return card;
    }

    static void remove(Store.User u, String id) { card(u, id); u.loyaltyCards.remove(id); u.deletedCards.add(id); }

    static Map<String, Object> card(Store.User u, String id) {
        Map<String, Object> card = u.loyaltyCards.get(id);
        if (card == null) throw new Fail(404, "CARD_DOESNT_EXIST");
        return card;
    }

    static Map<String, Object> template(String id) {
        for (Map<String, Object> t : TEMPLATES) if (t.get("id").equals(id)) return t;
        throw J.invalid("cardTypeId", "unknown retailer");
    }

    static Map<String, Object> legacy(Map<String, Object> k) {
        return J.o("id", k.get("id"), "cardTypeId", k.get("cardTypeId"), "barcodeType", k.get("codeType"), "number", k.get("code"), "title", k.get("cardName"),
                "notes", k.get("notes"), "position", k.get("position"), "color", k.get("color"), "frontSideImage", k.get("frontImageUrl"), "rearSideImage", k.get("backImageUrl"));
    }

    /** A card photo sent as Base64 is kept as a data URL the app can load. */
    static String image(String base64) { return base64 == null || base64.isBlank() ? null : "data:image/jpeg;base64," + base64; }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
}
