// Stand-in servers' plans, promo/referral codes, business-account consent, credits (with back-in-time credits), the services hub's summary and Google Pay push-provisioning handlers.
package standin.server;

import standin.server.StandInServer.Fail;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.UUID;

final class ServiceHandlers {
    static final BigDecimal CREDIT_LIMIT = new BigDecimal("3000"), MAX_CREDIT_LIMIT = new BigDecimal("5000"), MIN_CREDIT = new BigDecimal("100"),
            INTEREST = new BigDecimal("9.90"), APR = new BigDecimal("10.40");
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
        registerCredits(s);
        // The services hub's summary (RemoteDataSource2): one entry per service from the account's own records.
        s.on("GET", "services", true, c -> J.o("services", summary(c.user)));
    }

    /** Credits and crypto are finance services, vignettes and utility bills utilities; no external services. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> summary(Store.User u) {
        BigDecimal due = BigDecimal.ZERO, crypto = BigDecimal.ZERO, bills = BigDecimal.ZERO;
        for (Map<String, Object> k : u.credits.values())
            if ("APPROVED".equals(k.get("status")) && (Integer) k.get("remainingInstallmentsCount") > 0)
                due = due.add((BigDecimal) ((Map<?, ?>) k.get("installmentAmount")).get("value"));
        for (Map.Entry<String, BigDecimal> e : u.crypto.entrySet()) crypto = crypto.add(e.getValue().multiply(CryptoHandlers.price(e.getKey(), u)));
        int active = 0, expired = 0, outstanding = 0;
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        for (Map<String, Object> v : u.vignettes.values()) {
            java.time.LocalDateTime to = (java.time.LocalDateTime) v.get("to");
            if (now.isBefore(to)) active++;
            else if (now.minusDays(30).isBefore(to)) expired++;
        }
        for (Map<String, Object> sub : u.billSubscriptions.values())
            for (Map<String, Object> inv : (List<Map<String, Object>>) sub.get("invoices"))
                if ("NOT_PAID".equals(inv.get("status"))) {
                    outstanding++;
                    bills = bills.add((BigDecimal) ((Map<?, ?>) inv.get("amount")).get("value")).add((BigDecimal) ((Map<?, ?>) inv.get("fee")).get("value"));
                }
        return J.o("externalServices", List.of(),
                "credits", J.o("categoryType", "FINANCE", "limitStatus", u.creditLimitStatus, "count", u.credits.size(),
                        "limitAmount", "APPROVED".equals(u.creditLimitStatus) ? J.money(u.creditLimit, u.currency) : null,
                        "dueAmount", due.signum() > 0 ? J.money(due, u.currency) : null),
                "crypto", J.o("categoryType", "FINANCE", "balance", J.money(crypto, u.currency)),
                "vignettes", J.o("categoryType", "UTILITIES", "activeCount", active, "recentlyExpiredCount", expired),
                "velreNix", J.o("categoryType", "UTILITIES", "hasSubscriptions", !u.billSubscriptions.isEmpty(), "outstandingInvoicesCount", outstanding,
                        "dueAmount", outstanding > 0 ? J.money(bills, u.currency) : null));
    }

    static void registerCredits(StandInServer s) {
        // A repaid credit (no installments left) is left out, as the summary counts only credits with installments left.
        s.on("GET", "credits", true, c -> J.o("credits", c.user.credits.values().stream().filter(k -> !Integer.valueOf(0).equals(k.get("remainingInstallmentsCount"))).toList()));
        s.on("GET", "credits/info", true, c -> creditInfo(c.user));
        s.on("POST", "credits/limit-application", true, c -> {
            Store.User u = c.user;
            if (!c.json().has("acceptedPrivacyPolicy") || !c.json().get("acceptedPrivacyPolicy").getAsBoolean()) throw J.invalid("acceptedPrivacyPolicy", "required");
            boolean ok = AccountHandlers.verified(u);
            u.creditLimitStatus = ok ? "APPROVED" : "REJECTED";
            u.creditLimit = ok ? CREDIT_LIMIT : BigDecimal.ZERO;
            return creditInfo(u);
        });
        s.on("GET", "credits/calculator-config", true, c -> J.o("minCreditAmount", J.money(MIN_CREDIT, c.user.currency),
                "maxAllowedCreditAmount", J.money(available(c.user), c.user.currency), "creditAmountSliderStep", 50,
                "minInstallmentAmount", J.money(new BigDecimal("20"), c.user.currency), "maxInstallmentAmount", J.money(available(c.user), c.user.currency),
                "installmentAmountSliderStep", 10, "annualInterestRate", INTEREST, "annualPercentageRate", APR));
        s.on("POST", "credits/application", true, c -> {
            Store.User u = c.user;
            if (!AccountHandlers.verified(u)) throw new Fail(400, "ROLE_VERIFIED_WALLET_USER");
            BigDecimal amount = J.money(c.json().get("requestedAmount")), installment = J.money(c.json().get("installmentAmount"));
            int count = Integer.parseInt(c.need("installmentsCount"));
            if (!"APPROVED".equals(u.creditLimitStatus) || amount.compareTo(MIN_CREDIT) < 0 || amount.compareTo(available(u)) > 0) throw J.invalid("requestedAmount", "outside the available limit");
            if (count < 1 || installment.multiply(BigDecimal.valueOf(count)).compareTo(amount) < 0) throw J.invalid("installmentAmount", "does not repay the amount");
            String id = UUID.randomUUID().toString();
            java.time.LocalDate next = java.time.LocalDate.now().plusMonths(1);
            Map<String, Object> credit = J.o("id", id, "status", "APPROVED", "requestedAmount", J.money(amount, u.currency), "approvedAmount", J.money(amount, u.currency),
                    "contractNumber", "SI-" + id.substring(0, 8).toUpperCase(), "contractSignatureDate", java.time.LocalDate.now().toString(),
                    "installmentAmount", J.money(installment, u.currency), "totalInstallmentsCount", count, "remainingInstallmentsCount", count,
                    "nextInstallmentStartDate", next.withDayOfMonth(1).toString(), "nextInstallmentDueDate", next.toString(),
                    "totalAmountDue", J.money(installment.multiply(BigDecimal.valueOf(count)), u.currency),
                    "annualInterestRate", INTEREST.toPlainString(), "annualPercentageRate", APR.toPlainString(), "overdue", false);
            u.credits.put(id, credit);
            WalletHandlers.credit(u, amount, u.currency, WalletHandlers.tx(u, id, "CREDIT", "CREDIT_DISBURSEMENT", amount, u.currency, "PROCESSED", "Credit " + credit.get("contractNumber")));
            return credit;
        });
        s.on("POST", "credits/{id}/repay-installment", true, c -> {
            Store.User u = c.user;
            Map<String, Object> credit = u.credits.get(c.params.get("id"));
            if (credit == null) throw new Fail(404, "NOT_FOUND");
            AuthHandlers.checkPin(s, u, c.need("encryptedMobilePIN"), "INCORRECT_PIN");
            int left = (Integer) credit.get("remainingInstallmentsCount");
            if (left == 0) throw new Fail(400, "INSTALLMENT_ALREADY_REPAID");
            BigDecimal installment = (BigDecimal) ((Map<?, ?>) credit.get("installmentAmount")).get("value");
            WalletHandlers.debit(u, installment, u.currency, WalletHandlers.tx(u, UUID.randomUUID().toString(), "DEBIT", "CREDIT_INSTALLMENT", installment, u.currency, "PROCESSED",
                    "Installment " + credit.get("contractNumber")));
            credit.put("remainingInstallmentsCount", left - 1);
            credit.put("totalAmountDue", J.money(installment.multiply(BigDecimal.valueOf(left - 1L)), u.currency));
            credit.put("nextInstallmentDueDate", left == 1 ? null : java.time.LocalDate.parse((String) credit.get("nextInstallmentDueDate")).plusMonths(1).toString());
            credit.put("nextInstallmentStartDate", left == 1 ? null : java.time.LocalDate.parse((String) credit.get("nextInstallmentStartDate")).plusMonths(1).toString());
            credit.put("overdue", false);
            return null;
        });
        s.on("GET", "credits/overdue-installment-info", true, c -> J.o("iban", WalletHandlers.personalIban(c.user), "recipientName", "Stand-in Credit",
                "currency", c.user.currency, "consultantPhoneNumber", "+359000000000"));

        registerBackInTime(s);

        s.on("POST", "api/v1/requests/google-pay", false, c -> {
            Store.User u = s.store.sessions.get(c.str("clientAuthenticationId"));
            if (c.header("X-Client-Id") == null || c.header("X-Client-Id").isBlank()) throw new Fail(400, "INVALID_CLIENT_ID");
            if (u == null) throw new Fail(403, "PROVISIONING_NOT_AUTHORIZED");
            if (c.str("clientPaymentCardId") == null || c.str("stableHardwareId") == null || c.str("activeWalletId") == null) throw new Fail(400, "REQUEST_VALIDATION_ERROR");
            if (u.locked) throw new Fail(400, "BLOCKED_USER");
            String opc = java.util.Base64.getEncoder().encodeToString(StandInServer.GSON.toJson(c.json()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return J.o("opc", opc, "address", J.o("realName", u.name == null ? "" : u.name, "phoneNumber", u.phone, "countryCode", u.residence == null ? u.countryCode : u.residence,
                    "city", "", "address1", "", "paymentProcessor", "MASTERCARD"));
        });
    }

    /** Back in time: a card purchase of at least BIT_MIN from the last BIT_MAX_AGE_DAYS days turned into a credit that refunds it. */
    static final BigDecimal BIT_MIN = new BigDecimal("50");
    static final int BIT_MAX_AGE_DAYS = 30;

    static void registerBackInTime(StandInServer s) {
        s.on("GET", "credits/back-in-time/transaction-eligibility-criteria", true, c -> J.o("minTransactionAmount", J.money(BIT_MIN, c.user.currency),
                "maxTransactionAgeDays", BIT_MAX_AGE_DAYS, "transactionTypes", List.of("POS")));
        s.on("GET", "credits/back-in-time/calculator-config", true, c -> {
            BigDecimal amount = new BigDecimal(c.query.get("transactionAmount"));
            String cur = c.query.get("transactionCurrency");
            if (amount.compareTo(BIT_MIN) < 0) throw J.invalid("transactionAmount", "below the minimum");
            return J.o("minCreditAmount", J.money(BIT_MIN, cur), "maxAllowedCreditAmount", J.money(amount.min(available(c.user)), cur), "creditAmountSliderStep", 1,
                    "minInstallmentAmount", J.money(amount.divide(BigDecimal.valueOf(12), 2, RoundingMode.UP), cur), "maxInstallmentAmount", J.money(amount, cur),
                    "installmentAmountSliderStep", 1, "annualInterestRate", INTEREST, "annualPercentageRate", APR);
        });
        s.on("POST", "credits/back-in-time/transaction-states", true, c -> {
            JsonElement keys = c.json().get("transactionKeys");
            Set<String> wanted = new HashSet<>();
            if (keys != null && keys.isJsonArray()) keys.getAsJsonArray().forEach(k -> wanted.add(k.getAsString()));
            List<Object> states = new ArrayList<>();
            for (Map<String, Object> t : c.user.transactions)
                if ("PAYMENT".equals(t.get("type")) && t.containsKey("merchantName") && (wanted.isEmpty() || wanted.contains((String) t.get("key")))) states.add(J.o("key", t.get("key"), "state", bitState(c.user, t)));
            return J.o("acceptedPrivacyPolicy", c.user.bitPrivacyAccepted, "transactions", states);
        });
        s.on("POST", "credits/back-in-time/application", true, c -> {
            Store.User u = c.user;
            JsonElement accepted = c.json().get("acceptedPrivacyPolicy");
            if (accepted != null && !accepted.isJsonNull() && accepted.getAsBoolean()) u.bitPrivacyAccepted = true;
            if (!u.bitPrivacyAccepted) throw new Fail(400, "ACCEPTING_PRIVACY_POLICY_REQUIRED");
            if ("PENDING".equals(u.creditLimitStatus)) throw new Fail(400, "EXISTING_PENDING_CREDIT_LIMIT_APPLICATION");
            if (u.credits.values().stream().anyMatch(k -> "PENDING".equals(k.get("status")))) throw new Fail(400, "EXISTING_PENDING_CREDIT_APPLICATION");
            if (u.credits.values().stream().anyMatch(k -> Boolean.TRUE.equals(k.get("overdue")))) throw new Fail(400, "CREDIT_OVERDUE_APPLICATION_NOT_ALLOWED");
            Map<String, Object> t = u.transactions.stream().filter(x -> x.get("key").equals(c.need("transactionKey"))).findFirst().orElseThrow(() -> new Fail(404, "NOT_FOUND"));
            if (!"NOT_REQUESTED".equals(bitState(u, t))) throw J.invalid("transactionKey", "transaction not eligible");
            BigDecimal amount = J.money(c.json().get("requestedAmount")), installment = J.money(c.json().get("installmentAmount"));
            int count = Integer.parseInt(c.need("installmentsCount"));
            if (amount.compareTo(BIT_MIN) < 0 || amount.compareTo((BigDecimal) ((Map<?, ?>) t.get("amount")).get("value")) > 0) throw J.invalid("requestedAmount", "outside the purchase amount");
            if (count < 1 || installment.multiply(BigDecimal.valueOf(count)).compareTo(amount) < 0) throw J.invalid("installmentAmount", "does not repay the amount");
            String id = UUID.randomUUID().toString();
            Map<String, Object> credit = J.o("id", id, "status", "PENDING", "pendingReason", "AWAITING_SIGNATURE", "requestedAmount", J.money(amount, u.currency),
                    "installmentAmount", J.money(installment, u.currency), "totalInstallmentsCount", count,
                    "totalAmountDue", J.money(installment.multiply(BigDecimal.valueOf(count)), u.currency),
                    "annualInterestRate", INTEREST.toPlainString(), "annualPercentageRate", APR.toPlainString(), "eSignUrl", "https://sign.example/" + id);
            u.credits.put(id, credit);
            t.put("bitCreditId", id);
            return J.o("creditLimit", creditInfo(u), "credit", credit);
        });
    }

    /** A card purchase's back-in-time state: PENDING once applied for, NOT_REQUESTED while it can be, else CURRENTLY_NOT_ELIGIBLE. */
    private static String bitState(Store.User u, Map<String, Object> t) {
        if (t.containsKey("bitCreditId")) return "PENDING";
        BigDecimal amount = (BigDecimal) ((Map<?, ?>) t.get("amount")).get("value");
        boolean recent = java.time.LocalDateTime.parse((String) t.get("timestamp"), WalletHandlers.TIME).isAfter(java.time.LocalDateTime.now().minusDays(BIT_MAX_AGE_DAYS));
        return "APPROVED".equals(u.creditLimitStatus) && "DEBIT".equals(t.get("operationType")) && recent && amount.compareTo(BIT_MIN) >= 0
                && amount.compareTo(available(u)) <= 0 ? "NOT_REQUESTED" : "CURRENTLY_NOT_ELIGIBLE";
    }

    private static BigDecimal available(Store.User u) {
        BigDecimal used = BigDecimal.ZERO;
        for (Map<String, Object> k : u.credits.values()) used = used.add((BigDecimal) ((Map<?, ?>) k.get("totalAmountDue")).get("value"));
        return u.creditLimit.subtract(used).max(BigDecimal.ZERO);
    }

    private static Map<String, Object> creditInfo(Store.User u) {
        return J.o("creditLimitStatus", u.creditLimitStatus, "creditLimitRejectionReason", "REJECTED".equals(u.creditLimitStatus) ? "OTHER" : null,
                "newCreditEligibility", "APPROVED".equals(u.creditLimitStatus) ? "ELIGIBLE_UNTIL_LIMIT_REACHED" : null,
                "hasCredits", !u.credits.isEmpty(), "annualInterestRate", INTEREST, "annualPercentageRate", APR,
                "maxApprovedCreditLimit", J.money(MAX_CREDIT_LIMIT, u.currency),
                "approvedCreditLimitAmount", "APPROVED".equals(u.creditLimitStatus) ? J.money(u.creditLimit, u.currency) : null,
                "currentCreditLimitAmount", "APPROVED".equals(u.creditLimitStatus) ? J.money(available(u), u.currency) : null);
    }

    static String businessStatus(Store.User u) {
        if ("WALLET_REGISTRATION_KYC_PENDING".equals(u.business) && AccountHandlers.verified(u)) u.business = "NO_ACTION";
        return u.business;
    }

    /** Each account's referral code, derived from its id. */
    static String personalCode(Store.User u) { return u.id.replace("-", "").substring(0, 8).toUpperCase(); }

    /** The applied code's reward waits for one top-up and one payment of at least PROMO_REQUIRED_AMOUNT (then it is credited). */
    static Map<String, Object> promoInfo(Store.User u) {
        boolean loaded = done(u, "TOP_UP"), paid = done(u, "PAYMENT");
        promoRedeemed(u);
        return J.o("info", J.o("code", u.promoCode, "amount", J.money(PROMO_BONUS, u.currency), "redemptionRequirements", J.o(
                "loadActions", List.of(J.o("code", "ANY", "amount", J.money(PROMO_REQUIRED_AMOUNT, u.currency), "done", loaded)),
                "payActions", List.of(J.o("code", "ANY", "amount", J.money(PROMO_REQUIRED_AMOUNT, u.currency), "done", paid)))));
    }

    /** Whether the applied code's reward is credited: once both requirements are done, the bonus is credited (once). */
    static boolean promoRedeemed(Store.User u) {
        if (!u.promoCredited && done(u, "TOP_UP") && done(u, "PAYMENT")) {
            u.promoCredited = true;
            WalletHandlers.credit(u, PROMO_BONUS, u.currency, WalletHandlers.tx(u, UUID.randomUUID().toString(), "CREDIT", "PROMO", PROMO_BONUS, u.currency, "PROCESSED", "Promo code " + u.promoCode));
        }
        return u.promoCredited;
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
