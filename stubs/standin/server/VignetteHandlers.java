// Stand-in servers' vignette handlers: vehicle types and their validity periods, ordering an e-vignette, paying for it from the wallet, and the bought vignettes.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class VignetteHandlers {
    static final List<String> COUNTRIES = List.of("BG", "RO", "GR", "TR", "MK", "RS", "DE");
    /** Vehicle types: type code and category (the app's string keys for them) and the price of each duration in EUR. */
    static final Map<String, String[]> TYPES = Map.of(
            "CAR", new String[]{"vignette_vehicle_type_car", "vignette_vehicle_category_car", "10.00", "15.00", "30.00", "54.00", "97.00"},
            "TRAILER", new String[]{"vignette_vehicle_type_trailer", "vignette_vehicle_category_trailer", "5.00", "8.00", "15.00", "27.00", "48.00"});
    static final List<String> DURATIONS = List.of("WEEKEND", "WEEK", "MONTH", "QUARTER", "YEAR");
    static final List<Period> LENGTHS = List.of(Period.ofDays(2), Period.ofWeeks(1), Period.ofMonths(1), Period.ofMonths(3), Period.ofYears(1));

    static void register(StandInServer s) {
        s.on("GET", "vignettes/configuration", true, c -> J.o("defaultLicensePlateCountryIndex", 0, "licensePlateCountryCodes", COUNTRIES, "requiredCustomEmail", false));
        s.on("GET", "vignettes/vehicle-types", true, c -> {
            List<Object> types = new ArrayList<>();
            new java.util.TreeMap<>(TYPES).forEach((type, t) -> types.add(J.o("type", type, "typeCode", t[0], "category", t[1], "iconPath", "https://example.invalid/vignettes/" + type + ".png")));
            return J.o("vehicleType", types);
        });
        s.on("GET", "vignettes/vehicle-types/{vehicleType}/periods", true, c -> {
            String[] t = type(c.params.get("vehicleType"));
            List<Object> periods = new ArrayList<>();
            for (int i = 0; i < DURATIONS.size(); i++)
                periods.add(J.o("name", DURATIONS.get(i), "nameCode", "vignette_duration_" + DURATIONS.get(i).toLowerCase(), "descriptionCode", "vignette_duration_" + DURATIONS.get(i).toLowerCase() + "_description",
                        "price", J.money(new BigDecimal(t[2 + i]), "EUR")));
            return J.o("periods", periods);
        });
        s.on("POST", "vignettes/orders", true, c -> {
            String country = c.need("countryCode"), type = c.need("vehicleType"), duration = c.need("duration");
            String plate = c.need("vehicleLicensePlate").replace(" ", "").toUpperCase();
            String[] t = type(type);
            int d = DURATIONS.indexOf(duration);
            if (!COUNTRIES.contains(country) || d < 0) throw J.invalid(!COUNTRIES.contains(country) ? "countryCode" : "duration", "invalid");
            if (!plate.matches("[A-Z0-9]{4,10}")) throw new Fail(400, "VIGNETTE_INVALID_LICENSE_PLATE_NUMBER");
            LocalDateTime from = time(c.json().get("validityFrom")), to = from.plus(LENGTHS.get(d));
            if (from.isAfter(LocalDateTime.now().plusDays(30))) throw new Fail(400, "VIGNETTE_START_DAY_WAY_AHEAD_IN_FUTURE");
            for (Map<String, Object> v : c.user.vignettes.values())
                if (plate.equals(v.get("vehicleLicensePlate")) && country.equals(v.get("countryCode"))
                        && from.isBefore((LocalDateTime) v.get("to")) && to.isAfter((LocalDateTime) v.get("from")))
                    throw new Fail(400, "ACTIVE_VIGNETTE_ALREADY_EXISTS");
            Map<String, Object> order = J.o("id", UUID.randomUUID().toString(), "countryCode", country, "vehicleLicensePlate", plate, "vehicleType", type,
                    "vehicleTypeCode", t[0], "vehicleCategory", t[1], "duration", duration, "durationCode", "vignette_duration_" + duration.toLowerCase(),
                    "from", from, "to", to, "price", new BigDecimal(t[2 + d]), "email", c.str("email"));
            c.user.vignetteOrders.put((String) order.get("id"), order);
            return J.o("order", J.o("vignetteId", order.get("id"), "price", J.money((BigDecimal) order.get("price"), "EUR"), "validFrom", instant(from), "validTo", instant(to),
                    "vehicleLicensePlate", plate, "countryCode", country, "duration", duration, "durationCode", order.get("durationCode"), "vehicleType", type,
                    "vehicleTypeCode", t[0], "vehicleCategory", t[1], "email", order.get("email")));
        });
        s.on("POST", "vignettes/orders/{vignetteId}/pay", true, c -> {
            Map<String, Object> order = c.user.vignetteOrders.get(c.params.get("vignetteId"));
            if (order == null) throw new Fail(404, "NOT_FOUND");
            AuthHandlers.checkPin(s, c.user, c.need("encryptedMobilePIN"), "INCORRECT_PIN");
            BigDecimal price = (BigDecimal) order.get("price");
            Map<String, Object> tx = WalletHandlers.tx(c.user, UUID.randomUUID().toString(), "DEBIT", "VIGNETTE_PAYMENT", price, "EUR", "PROCESSED", "Vignette " + order.get("vehicleLicensePlate"));
            WalletHandlers.debit(c.user, price, "EUR", tx);
            order.put("transactionId", tx.get("id"));
            c.user.vignetteOrders.remove(order.get("id"));
            c.user.vignettes.put((String) order.get("id"), order);
            return details(order);
        });
        s.on("GET", "vignettes/history", true, c -> {
            List<Object> history = new ArrayList<>();
            for (Map<String, Object> v : c.user.vignettes.values())
                history.add(J.o("id", v.get("id"), "duration", v.get("duration"), "durationCode", v.get("durationCode"), "vehicleLicensePlate", v.get("vehicleLicensePlate"),
                        "validityFrom", v.get("from").toString(), "validityTo", v.get("to").toString(), "expired", expired(v)));
            return J.o("vignettesHistory", history);
        });
        s.on("GET", "vignettes/{id}", true, c -> {
            Map<String, Object> v = c.user.vignettes.get(c.params.get("id"));
            if (v == null) throw new Fail(404, "NOT_FOUND");
            return details(v);
        });
    }

    private static String[] type(String type) {
        String[] t = type == null ? null : TYPES.get(type);
        if (t == null) throw J.invalid("vehicleType", "invalid");
        return t;
    }

    /** A LocalDateTime as an ISO string, or in the field-by-field form a reflective Gson writes. */
    private static LocalDateTime time(JsonElement e) {
        if (e == null || e.isJsonNull()) throw J.invalid("validityFrom", "required");
        if (e.isJsonPrimitive()) return LocalDateTime.parse(e.getAsString());
        JsonObject d = e.getAsJsonObject().getAsJsonObject("date"), t = e.getAsJsonObject().getAsJsonObject("time");
        return LocalDateTime.of(d.get("year").getAsInt(), d.get("month").getAsInt(), d.get("day").getAsInt(), t.get("hour").getAsInt(), t.get("minute").getAsInt(), t.get("second").getAsInt());
    }

    private static String instant(LocalDateTime t) { return t.atZone(ZoneId.systemDefault()).toInstant().toString(); }

    private static boolean expired(Map<String, Object> v) { return !LocalDateTime.now().isBefore((LocalDateTime) v.get("to")); }

    private static Map<String, Object> details(Map<String, Object> v) {
        return J.o("id", v.get("id"), "countryCode", v.get("countryCode"), "vehicleLicensePlate", v.get("vehicleLicensePlate"), "vehicleType", v.get("vehicleType"),
                "vehicleTypeCode", v.get("vehicleTypeCode"), "vehicleCategory", v.get("vehicleCategory"), "duration", v.get("duration"), "durationCode", v.get("durationCode"),
                "validityFrom", v.get("from").toString(), "validityTo", v.get("to").toString(), "transactionId", v.get("transactionId"), "expired", expired(v));
    }
}
