// Stand-in servers' in-memory state: accounts by phone, live sessions, and each account's wallet, cards and records.
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final class User {
        final String id = UUID.randomUUID().toString();
        String phone, countryCode, currency, pin, fcmToken;
        boolean activated, locked;
        int wrongPins, wrongCodes, codeRequests;
        String smsCode;
        long smsSentAt;
        /** A PIN reset or phone change waiting for review: its request code and the new value. */
        String pendingRequest, pendingPin, pendingPhone;
        /** The personal reference code for cash top-ups at partner counters, made on first ask. */
        String brivatecCode;
        /** Cash top-ups at partner counters are offered to this account (the configuration's brivatecEnabled). */
        boolean brivatecEnabled;
        /** The account holds a partner card offer: its virtual card is a partner card added by its codes (the configuration's isWukiUser). */
        boolean wukiUser;
        /** Utility-bill subscriptions by id, each with its provider's invoices. */
        final Map<String, Map<String, Object>> billSubscriptions = new LinkedHashMap<>();
        /** Vignette orders waiting for payment and bought vignettes, by id. */
        final Map<String, Map<String, Object>> vignetteOrders = new LinkedHashMap<>(), vignettes = new LinkedHashMap<>();
        String name, email, birthday, occupation, residence, gender, language = "en";
        final Set<String> consents = new LinkedHashSet<>(), documents = new LinkedHashSet<>(), deletedCards = new LinkedHashSet<>();
        final Map<String, BigDecimal> balances = new LinkedHashMap<>();
        final List<Map<String, Object>> transactions = new ArrayList<>(), cryptoOrders = new ArrayList<>();
        final Map<String, BigDecimal> crypto = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> creditCards = new LinkedHashMap<>(), recipients = new LinkedHashMap<>(),
                loyaltyCards = new LinkedHashMap<>(), credits = new LinkedHashMap<>(), paymentCards = new LinkedHashMap<>();
        /** Card top-ups waiting for the bank's 3-D Secure answer, by id (amount, currency). */
        final Map<String, Map<String, Object>> pendingTopUps = new LinkedHashMap<>();
        /** A pending 3-D Secure online payment waiting for the user's approval, or null. */
        Map<String, Object> pending3ds;
        /** KYC: status, uploaded document types, confirmed data, declared sources of funds. */
        String kycStatus = "NOT_VERIFIED";
        final Set<String> kycFiles = new LinkedHashSet<>();
        boolean kycDataConfirmed, kycStarted;
        List<String> sourcesOfFunds = new ArrayList<>();
        Map<String, Object> pep;
        String plan = "FREE", promoCode, business = "NO_ACTION";
        /** The applied promo code's bonus has been credited. */
        boolean promoCredited;
        /** Cashback offers the user accepted: merchant id → number of transactions at acceptance (only later ones earn). */
        final Map<String, Integer> rewardSubscriptions = new LinkedHashMap<>();
        BigDecimal creditLimit = BigDecimal.ZERO;
        String creditLimitStatus = "NOT_REQUESTED";
        /** Accepted the back-in-time credits' privacy policy. */
        boolean bitPrivacyAccepted;

        boolean profileComplete() { return name != null && email != null && birthday != null; }
        BigDecimal balance(String cur) { return balances.getOrDefault(cur, BigDecimal.ZERO); }
    }

    final Map<String, User> byPhone = new HashMap<>(), byId = new HashMap<>(), sessions = new HashMap<>(), byBrivatecCode = new HashMap<>();
    /** Tokens handed out by the eligibility check, before any account exists. */
    final Set<String> deviceTokens = new LinkedHashSet<>();
    /** App-update policy by version code; 0 asks no app to update. */
    long minimumVersionCode, latestVersionCode;
    /** Donations received by each charity line, in EUR. */
    final Map<String, BigDecimal> raised = new HashMap<>();

    String newSession(User u, String wanted) {
        String token = wanted;
        try { UUID.fromString(token); } catch (RuntimeException e) { token = null; }
        if (token == null || sessions.containsKey(token)) token = UUID.randomUUID().toString();
        sessions.put(token, u);
        return token;
    }

    void endSessions(User u) { sessions.values().removeIf(s -> s == u); }
}
