// Stand-in servers' rewards handlers: merchants' cashback offers, accepting their terms, and cashback earned by card payments at those merchants.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

final class RewardsHandlers {
    /** Cashback offers: merchant id, name, rate in percent, most cashback one reward pays. */
    static final List<Map<String, Object>> OFFERS = List.of(
            J.o("id", "bookworm", "name", "Bookworm", "rate", new BigDecimal("5"), "limit", new BigDecimal("20")),
            J.o("id", "fuel-stop", "name", "Fuel Stop", "rate", new BigDecimal("2"), "limit", new BigDecimal("10")));

    static void register(StandInServer s) {
        s.on("GET", "rewards", true, c -> {
            BigDecimal pending = BigDecimal.ZERO, saved = BigDecimal.ZERO;
            for (Map<String, Object> o : OFFERS) {
                BigDecimal earned = earned(c.user, o);
                if (earned.compareTo((BigDecimal) o.get("limit")) >= 0) saved = saved.add(earned); else pending = pending.add(earned);
            }
            return J.o("balance", J.o("pendingSavings", J.money(pending, c.user.currency), "savedMoney", J.money(saved, c.user.currency)),
                    "rewards", page(OFFERS.stream().map(o -> reward(c.user, o)).toList()));
        });
        // Pending: cashback earned and still below the reward's limit; redeemed: the limit reached and paid out.
        s.on("GET", "rewards/pending", true, c -> page(OFFERS.stream().filter(o -> earned(c.user, o).signum() > 0 && !full(c.user, o)).map(o -> reward(c.user, o)).toList()));
        s.on("GET", "rewards/redeemed", true, c -> page(OFFERS.stream().filter(o -> full(c.user, o)).map(o -> reward(c.user, o)).toList()));
        s.on("GET", "rewards/{id}", true, c -> reward(c.user, offer(c.params.get("id"))));
        s.on("GET", "rewards/transactions/{id}", true, c -> {
            for (Map<String, Object> t : c.user.transactions)
                if (c.params.get("id").equals(t.get("id")) || c.params.get("id").equals(t.get("key")))
                    for (Map<String, Object> o : OFFERS) if (o.get("name").equals(t.get("merchantName"))) return reward(c.user, o);
            throw new StandInServer.Fail(404, "REWARD_NOT_FOUND");
        });
        s.on("POST", "rewards/acceptterms-conditions", true, c -> {
            Map<String, Object> o = offer(c.body == null ? null : c.body.getAsString());
            c.user.rewardSubscriptions.putIfAbsent((String) o.get("id"), c.user.transactions.size());
            return null;
        });
    }

    static Map<String, Object> offer(String id) {
        for (Map<String, Object> o : OFFERS) if (o.get("id").equals(id)) return o;
        throw new StandInServer.Fail(404, "REWARD_NOT_FOUND");
    }

    /** Rate percent of every processed card payment at the merchant since the user accepted the terms, up to the limit. */
    static BigDecimal earned(Store.User u, Map<String, Object> o) {
        Integer from = u.rewardSubscriptions.get((String) o.get("id"));
        BigDecimal sum = BigDecimal.ZERO;
        if (from != null) for (Map<String, Object> t : u.transactions.subList(from, u.transactions.size()))
            if (o.get("name").equals(t.get("merchantName")) && "PROCESSED".equals(t.get("status")))
                sum = sum.add((BigDecimal) ((Map<?, ?>) t.get("amount")).get("value"));
        return sum.multiply((BigDecimal) o.get("rate")).movePointLeft(2).min((BigDecimal) o.get("limit")).setScale(2, RoundingMode.DOWN);
    }

    static boolean full(Store.User u, Map<String, Object> o) { return earned(u, o).compareTo((BigDecimal) o.get("limit")) >= 0; }

    /** A reward as the app's RewardEntityDeserializer reads it: money as {value, currency}, the offer's terms under "configuration". */
    static Map<String, Object> reward(Store.User u, Map<String, Object> o) {
        String id = (String) o.get("id");
        BigDecimal earned = earned(u, o);
        String expires = LocalDate.now().withDayOfMonth(1).plusMonths(3).toString();
        return J.o("id", id, "type", "CASHBACK", "amount", J.money(earned, u.currency), "ordersCount", 0,
                "configuration", J.o("rate", o.get("rate"), "limit", J.money((BigDecimal) o.get("limit"), u.currency), "expirationDate", expires, "maxOrdersCount", 0),
                "redeemedAmount", J.money(full(u, o) ? earned : BigDecimal.ZERO, u.currency),
                "subscriptionStatus", u.rewardSubscriptions.containsKey(id) ? "SUBSCRIBED" : "NOT_SUBSCRIBED",
                "creationDate", LocalDate.now().withDayOfMonth(1).toString(), "expirationDate", expires,
                "merchant", J.o("id", id, "name", o.get("name"), "logo", "https://img.example/" + id + ".png", "termsAndConditionsUrl", "https://" + id + ".example/terms"));
    }

    static Map<String, Object> page(List<Map<String, Object>> list) { return J.o("count", list.size(), "page", 1, "list", list); }
}
