// Stand-in servers' JSON helpers: small maps for answers and money values read from requests.
package standin.server;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

final class J {
    private J() {}

    /** Map from alternating keys and values; null values are left out. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** INVALID_FIELD naming one field, in the shape the app's invalid-attribute errors read ("body" is unwrapped). */
    static StandInServer.Fail invalid(String field, String message) {
        return new StandInServer.Fail(400, "INVALID_FIELD", "invalidAttributes", o("body", o(field, o("message", message, "messageKey", message))));
    }

    /** The app's Money: {"value": 1.00, "currency": "EUR"}. */
    static Map<String, Object> money(BigDecimal value, String currency) {
        return o("value", value.setScale(2, RoundingMode.HALF_UP), "currency", currency);
    }

    /** Amount of a Money object ({"value"} or {"amount"}) or of a plain number. */
    static BigDecimal money(JsonElement e) {
        if (e == null || e.isJsonNull()) throw new StandInServer.Fail(400, "INVALID_FIELD");
        if (e.isJsonObject()) {
            JsonElement v = e.getAsJsonObject().has("value") ? e.getAsJsonObject().get("value") : e.getAsJsonObject().get("amount");
            return money(v);
        }
        return e.getAsBigDecimal();
    }

    /** Currency of a Money object, or the fallback. */
    static String currency(JsonElement e, String fallback) {
        return e != null && e.isJsonObject() && e.getAsJsonObject().has("currency") ? e.getAsJsonObject().get("currency").getAsString() : fallback;
    }
}
