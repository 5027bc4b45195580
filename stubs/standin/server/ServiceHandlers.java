// Stand-in servers' plans, promo/referral codes and business-account consent handlers.
package standin.server;

import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ServiceHandlers {
    static final BigDecimal REFERRAL_BONUS = new BigDecimal("10"), PROMO_BONUS = new BigDecimal("10"), PROMO_REQUIRED_AMOUNT = new BigDecimal("10");

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("GET", "promo/personal-code", true, c -> J.o("status", c.user.activated ? "UNLOCKED" : "LOCKED", "promoCode", personalCode(c.user),
                "requiredTransactionsCount", 1, "rewardAmount", J.o("value", REFERRAL_BONUS.toPlainString(), "currency", c.user.currency)));
        s.on("POST", "promo/apply-code", true, c -> {
            String code = c.need("code").trim().toUpperCase();
            if (c.user.promoCode != null) throw new Fail(400, "USER_ALREADY_PROMOTED");
            Store.User owner = st.byId.values().stream().filter(o -> personalCode(o).equals(code)).findFirst().orElse(null);
            if (owner == null || owner == c.user) throw new Fail(400, "INVALID_OR_USED_PROMO_CODE");
            if (c.user.transactions.stream().anyMatch(t -> "TOP_UP".equals(t.get("type")))) throw new Fail(400, "USER_INELIGIBLE_FOR_PROMOTION");
            c.user.promoCode = code;
            return promoInfo(c.user);
        });
        s.on("GET", "promo/applied-code-info", true, c -> c.user.promoCode == null ? J.o() : promoInfo(c.user));

        s.on("GET", "subscription/plans", true, c -> J.o("plans", List.of(plan("FREE", BigDecimal.ZERO, c.user.currency), plan("PAID", WalletHandlers.PAID_PLAN_PRICE, c.user.currency))));
        s.on("GET", "subscription", true, c -> subscription(c.user));
        s.on("POST", "subscription", true, c -> {
            Store.User u = c.user;
            String planId = c.need("planId");
            if (!planId.equals("FREE") && !planId.equals("PAID")) throw J.invalid("planId", "unknown plan");
            if (planId.equals("PAID") && !u.plan.equals("PAID"))
                WalletHandlers.debit(u, WalletHandlers.PAID_PLAN_PRICE, u.currency, WalletHandlers.tx(u, UUID.randomUUID().toString(), "DEBIT", "FEE",
                        WalletHandlers.PAID_PLAN_PRICE, u.currency, "PROCESSED", "Plan PAID"));
            u.plan = planId;
            return subscription(u);
        });

        s.on("POST", "business-account/consent", true, c -> {
            boolean given = c.json().get("hasGivenConsent").getAsBoolean();
            c.user.business = given && !AccountHandlers.verified(c.user) ? "WALLET_REGISTRATION_KYC_PENDING" : "NO_ACTION";
            return null;
        });
        s.on("POST", "business-account/kyc-cancel", true, c -> { c.user.business = "NO_ACTION"; return null; });
    }

    static String businessStatus(Store.User u) {
        if ("WALLET_REGISTRATION_KYC_PENDING".equals(u.business) && AccountHandlers.verified(u)) u.business = "NO_ACTION";
        return u.business;
    }

    /** Each account's referral code, derived from its id. */
    static String personalCode(Store.User u) { return u.id.replace("-", "").substring(0, 8).toUpperCase(); }

    /** The applied code's reward waits for one top-up and one payment of at least PROMO_REQUIRED_AMOUNT. */
    static Map<String, Object> promoInfo(Store.User u) {
        boolean loaded = done(u, "TOP_UP"), paid = done(u, "PAYMENT");
        return J.o("info", J.o("code", u.promoCode, "amount", J.money(PROMO_BONUS, u.currency), "redemptionRequirements", J.o(
                "loadActions", List.of(J.o("code", "ANY", "amount", J.money(PROMO_REQUIRED_AMOUNT, u.currency), "done", loaded)),
                "payActions", List.of(J.o("code", "ANY", "amount", J.money(PROMO_REQUIRED_AMOUNT, u.currency), "done", paid)))));
    }

    private static boolean done(Store.User u, String type) {
        return u.transactions.stream().anyMatch(t -> type.equals(t.get("type")) && "PROCESSED".equals(t.get("status"))
                && ((BigDecimal) ((Map<?, ?>) t.get("amount")).get("value")).compareTo(PROMO_REQUIRED_AMOUNT) >= 0);
    }

    private static Map<String, Object> plan(String code, BigDecimal fee, String cur) {
        return J.o("id", code, "code", code, "fee", J.money(fee, cur), "originalFee", J.money(fee, cur), "switchFee", J.money(BigDecimal.ZERO, cur),
                "packages", List.of(J.o("code", "TOP_UP", "currency", cur), J.o("code", "BANK_TRANSFER", "currency", cur)));
    }

    private static Map<String, Object> subscription(Store.User u) {
        return J.o("subscriptionInfo", J.o("planId", u.plan, "favorablePlansByPackages", J.o("topUp", List.of(J.o("planCode", "PAID", "favorablePackages", List.of("TOP_UP"))),
                "bankTransfer", List.of(J.o("planCode", "PAID", "favorablePackages", List.of("BANK_TRANSFER"))))));
    }
}
