// Stand-in servers' payment-card handlers: virtual and physical cards (fees, issue, order, activate, freeze, block, destroy, reissue), encrypted card details, partner cards, Google Pay push provisioning and pending 3-D Secure payments.
package standin.server;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class CardHandlers {
    /** Fees in euro, converted to the wallet currency; a paid plan issues virtual cards free. */
    static final BigDecimal VIRTUAL_CARD_FEE = new BigDecimal("2.00"), PHYSICAL_CARD_FEE = new BigDecimal("5.00"),
            PHYSICAL_CARD_FEE_ABROAD = new BigDecimal("10.00");
    static final Set<String> BLACKLISTED = Set.of("RU", "BY", "IR", "KP", "SY");
    static final List<String> DELIVERY_COUNTRIES = List.of("BG", "RO", "GR", "DE", "AT", "FR", "IT", "ES");
    /** Cards count as near expiry this many months before their expiry month; reissue is refused earlier. */
    static final int NEAR_EXPIRY_MONTHS = 2;
    static final long PENDING_3DS_LIFETIME_MS = 5 * 60_000L;
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        s.on("GET", "payment-cards", true, c -> J.o("cards", c.user.paymentCards.values().stream().map(CardHandlers::shown).toList()));
        s.on("GET", "payment-cards/configuration", true, c -> J.o("physicalCardDeliveryCountryCodes", DELIVERY_COUNTRIES));
        s.on("GET", "payment-cards/virtual/fee", true, c -> J.o("fee", J.money(virtualFee(c.user), c.user.currency)));
        s.on("POST", "payment-cards/virtual", true, c -> {
            Store.User u = c.user;
            for (Map<String, Object> card : u.paymentCards.values())
                if ("VIRTUAL".equals(card.get("type")) && !"EXPIRED".equals(status(card))) throw new Fail(400, "CARD_ALREADY_EXISTS");
            charge(u, virtualFee(u), "Virtual card fee");
            return J.o("card", shown(newCard(u, "VIRTUAL", "ACTIVE", null)));
        });

        s.on("GET", "payment-cards/physical/fee", true, c -> {
            String country = c.query.get("countryCode");
            if (country == null || country.isBlank()) throw J.invalid("countryCode", "must not be blank");
            return J.o("fee", J.money(physicalFee(c.user, country), c.user.currency));
        });
        s.on("POST", "payment-cards/physical", true, c -> {
            Store.User u = c.user;
            String country = c.need("countryCode");
            c.need("city"); c.need("addressLine1");
            if (BLACKLISTED.contains(country)) throw new Fail(400, "BLACKLISTED_COUNTRY");
            for (Map<String, Object> card : u.paymentCards.values())
                if ("PHYSICAL".equals(card.get("type")) && !"EXPIRED".equals(status(card))) throw new Fail(400, "CARD_ALREADY_ORDERED");
            String pin = s.crypto.reveal(c.need("encryptedPin"));
            if (!pin.matches("\\d{4}")) throw J.invalid("encryptedPin", "the card PIN has four digits");
            BigDecimal fee = physicalFee(u, country);
            if (u.balance(u.currency).compareTo(fee) < 0) throw new Fail(400, "NOT_ENOUGH_FUNDS");
            charge(u, fee, "Physical card order");
            Map<String, Object> card = newCard(u, "PHYSICAL", "INACTIVE", pin);
            card.put("deliveryAddress", J.o("countryCode", country, "city", c.str("city"), "zipCode", c.str("zipCode"),
                    "addressLine1", c.str("addressLine1"), "addressLine2", c.str("addressLine2")));
            return J.o("card", shown(card));
        });

        s.on("GET", "payment-cards/{cardToken}/details", true, c -> J.o("card", shown(card(c))));
        s.on("GET", "payment-cards/{cardToken}/secrets", true, c -> J.o("card", shown(card(c))));
        s.on("GET", "payment-cards/{cardToken}/design", true, c -> J.o("card", shown(card(c))));

        s.on("POST", "payment-cards/{cardToken}/freeze", true, c -> {
            Map<String, Object> card = card(c);
            String st = status(card);
            if ("DIGITAL".equals(card.get("type"))) throw new Fail(400, "UNSUPPORTED_DIGITAL_CARD_OPERATION");
            if (!"ACTIVE".equals(st) && !"BLOCKED".equals(st)) throw J.invalid("cardToken", "only an active card can be frozen");
            card.put("status", "BLOCKED");
            return J.o("card", shown(card));
        });
        s.on("POST", "payment-cards/{cardToken}/unfreeze", true, c -> {
            Map<String, Object> card = card(c);
            if (Boolean.TRUE.equals(card.get("lostOrStolen"))) throw J.invalid("cardToken", "a card reported lost or stolen stays blocked");
            if (!"BLOCKED".equals(status(card))) throw J.invalid("cardToken", "the card is not frozen");
            card.put("status", "ACTIVE");
            return null;
        });
        s.on("POST", "payment-cards/{cardToken}/activate", true, c -> {
            Map<String, Object> card = card(c);
            if (!"PHYSICAL".equals(card.get("type")) || !"INACTIVE".equals(status(card))) throw J.invalid("cardToken", "only a received physical card can be activated");
            if (c.str("encryptedPIN") != null) AuthHandlers.checkPin(s, c.user, c.str("encryptedPIN"), "INCORRECT_PIN");
            card.put("status", "ACTIVE");
            return J.o("card", shown(card));
        });
        s.on("POST", "payment-cards/{cardToken}/report-lost-or-stolen", true, c -> {
            Map<String, Object> card = card(c);
            if (!"PHYSICAL".equals(card.get("type"))) throw J.invalid("cardToken", "not a physical card");
            card.put("status", "BLOCKED");
            card.put("lostOrStolen", true);
            card.put("destroyable", true);
            return J.o("card", shown(card));
        });
        s.on("POST", "payment-cards/{cardToken}/unblock", true, c -> {
            Map<String, Object> card = card(c);
            if (!"BLOCKED".equals(status(card))) throw J.invalid("cardToken", "the card is not blocked");
            BigDecimal owed = (BigDecimal) card.getOrDefault("outstandingFees", BigDecimal.ZERO);
            if (owed.signum() > 0) throw new Fail(400, "PHYSICAL_CARD_OUTSTANDING_FEES", "outstandingFees", J.money(owed, c.user.currency));
            card.put("status", "ACTIVE");
            card.remove("lostOrStolen");
            return J.o("card", shown(card));
        });
        s.on("DELETE", "payment-cards/{cardToken}", true, c -> {
            Map<String, Object> card = card(c);
            if ("DIGITAL".equals(card.get("type"))) throw new Fail(400, "UNSUPPORTED_DIGITAL_CARD_OPERATION");
            if (c.user.balance(c.user.currency).signum() > 0) throw new Fail(400, "DESTROY_FAILED_AS_FUNDS_ARE_AVAILABLE");
            c.user.paymentCards.remove(card.get("token"));
            return null;
        });
        s.on("POST", "payment-cards/{cardToken}/reissue", true, c -> {
            Store.User u = c.user;
            Map<String, Object> old = card(c);
            if (YearMonth.now().plusMonths(NEAR_EXPIRY_MONTHS).isBefore((YearMonth) old.get("expiry"))) throw new Fail(400, "RENEW_NOT_ALLOWED_YET");
            String type = (String) old.get("type");
            u.paymentCards.remove(old.get("token"));
            return J.o("card", shown(newCard(u, type, "PHYSICAL".equals(type) ? "INACTIVE" : "ACTIVE", (String) old.get("pin"))));
        });

        s.on("POST", "payment-cards/{cardToken}/encrypted-details", true, c -> {
            Map<String, Object> card = card(c);
            if ("DIGITAL".equals(card.get("type"))) throw new Fail(400, "UNSUPPORTED_DIGITAL_CARD_OPERATION");
            String pin = c.header("X-Encrypted-PIN"), key = c.header("X-Encrypted-Key");
            if (pin == null || key == null) throw J.invalid("X-Encrypted-PIN", "must not be blank");
            AuthHandlers.checkPin(s, c.user, pin, "INCORRECT_PIN");
            byte[] aes = keyBytes(s.crypto.reveal(key));
            YearMonth expiry = (YearMonth) card.get("expiry");
            return J.o("cardDetails", J.o("number", encrypt(aes, (String) card.get("number")),
                    "month", encrypt(aes, String.format("%02d", expiry.getMonthValue())),
                    "year", encrypt(aes, String.format("%02d", expiry.getYear() % 100)),
                    "cvc2", encrypt(aes, (String) card.get("cvc2")),
                    "pin", card.get("pin") == null ? null : encrypt(aes, (String) card.get("pin"))));
        });

        s.on("POST", "cards/add-wuki-card", true, c -> {
            Store.User u = c.user;
            String code = c.need("cardCode").replaceAll("\\s", ""), check = c.need("verificationCode").trim();
            if (!code.matches("\\d{10,19}") || !WalletHandlers.luhn(code) || !check.equals(code.substring(code.length() - 4)))
                throw new Fail(400, "ADD_WUKI_CARD_NOT_ALLOWED");
            for (Store.User o : s.store.byId.values())
                for (Map<String, Object> card : o.paymentCards.values())
                    if (code.equals(card.get("number"))) throw new Fail(400, "WUKI_CARD_ALREADY_EXISTS");
            Map<String, Object> card = newCard(u, "VIRTUAL", "ACTIVE", null);
            card.put("number", code);
            card.put("maskedNumber", "**** " + code.substring(code.length() - 4));
            card.put("wukiCard", true);
            return J.o("card", shown(card));
        });

        s.on("GET", "3d-secure/pending-authorization", true, c -> {
            Map<String, Object> p = c.user.pending3ds;
            return J.o("transactionPendingAuthorization", p == null ? null : J.o("authorizationRequestId", p.get("id"),
                    "merchantName", p.get("merchantName"), "merchantUrl", p.get("merchantUrl"), "amount", p.get("amount"), "timestamp", p.get("timestamp")));
        });
        s.on("POST", "3d-secure/accept", true, c -> {
            Map<String, Object> p = pending3ds(c);
            AuthHandlers.checkPin(s, c.user, c.need("encryptedPIN"), "INCORRECT_PIN");
            Map<String, Object> m = (Map<String, Object>) p.get("amount");
            BigDecimal amount = (BigDecimal) m.get("value");
            String cur = (String) m.get("currency");
            WalletHandlers.debit(c.user, amount, cur, WalletHandlers.tx(c.user, UUID.randomUUID().toString(), "DEBIT", "PAYMENT", amount, cur,
                    "PROCESSED", (String) p.get("merchantName"), "merchantName", p.get("merchantName")));
            c.user.pending3ds = null;
            return null;
        });
        s.on("POST", "3d-secure/reject", true, c -> { pending3ds(c); c.user.pending3ds = null; return null; });
    }

    /** A card's state as it stands now: an active or inactive card past its expiry month is EXPIRED. */
    static String status(Map<String, Object> card) {
        String st = (String) card.get("status");
        return YearMonth.now().isAfter((YearMonth) card.get("expiry")) ? "EXPIRED" : st;
    }

    /** The card as the app reads it (PaymentCardDataResponse): without its secrets and bookkeeping. */
    static Map<String, Object> shown(Map<String, Object> card) {
        YearMonth expiry = (YearMonth) card.get("expiry");
        String st = status(card);
        return J.o("token", card.get("token"), "maskedNumber", card.get("maskedNumber"), "cardholderNames", card.get("cardholderNames"),
                "type", card.get("type"), "status", st, "paymentProcessor", card.get("paymentProcessor"),
                "nearExpirationDate", "EXPIRED".equals(st) || !YearMonth.now().plusMonths(NEAR_EXPIRY_MONTHS).isBefore(expiry),
                "destroyable", card.get("destroyable"), "supportedQuariVoProviders", List.of("GOOGLE_PAY"),
                "termsAndConditionsUrl", "https://cards.example/terms", "cardPhotoUrl", null);
    }

    static Map<String, Object> newCard(Store.User u, String type, String status, String pin) {
        String number = cardNumber();
        Map<String, Object> card = J.o("token", UUID.randomUUID().toString(), "number", number, "maskedNumber", "**** " + number.substring(12),
                "cardholderNames", u.name == null ? u.phone : u.name, "type", type, "status", status, "paymentProcessor", "MASTERCARD",
                "destroyable", !"DIGITAL".equals(type), "expiry", YearMonth.now().plusYears(3),
                "cvc2", String.format("%03d", RANDOM.nextInt(1000)), "pin", pin);
        u.paymentCards.put((String) card.get("token"), card);
        return card;
    }

    /** A Luhn-valid Mastercard number. */
    static String cardNumber() {
        StringBuilder n = new StringBuilder("5");
        while (n.length() < 15) n.append(RANDOM.nextInt(10));
        for (int d = 0; d < 10; d++) if (WalletHandlers.luhn(n.toString() + d)) return n.append(d).toString();
        throw new IllegalStateException();
    }

    static Map<String, Object> card(Call c) {
        Map<String, Object> card = c.user.paymentCards.get(c.params.get("cardToken"));
        if (card == null) throw new Fail(404, "NOT_EXISTING_CARD");
        return card;
    }

    static BigDecimal virtualFee(Store.User u) {
        return "PAID".equals(u.plan) ? BigDecimal.ZERO : WalletHandlers.convert(VIRTUAL_CARD_FEE, "EUR", u.currency);
    }

    static BigDecimal physicalFee(Store.User u, String country) {
        if (BLACKLISTED.contains(country)) throw new Fail(400, "BLACKLISTED_COUNTRY");
        return WalletHandlers.convert("BG".equals(country) || "RO".equals(country) ? PHYSICAL_CARD_FEE : PHYSICAL_CARD_FEE_ABROAD, "EUR", u.currency);
    }

    /** Takes a card fee from the wallet (NOT_ENOUGH_FUNDS when it does not cover it) and records it. */
    static void charge(Store.User u, BigDecimal fee, String note) {
        if (fee.signum() == 0) return;
        WalletHandlers.debit(u, fee, u.currency, WalletHandlers.tx(u, UUID.randomUUID().toString(), "DEBIT", "ORDER_CARD", fee, u.currency, "PROCESSED", note));
    }

    /** The AES key the app sent, as revealed: raw key bytes, or their Base64 form. */
    static byte[] keyBytes(String revealed) {
        byte[] raw = revealed.getBytes(StandardCharsets.ISO_8859_1);
        if (raw.length == 16 || raw.length == 24 || raw.length == 32) return raw;
        return Base64.getDecoder().decode(revealed.trim());
    }

    /** AES/CBC/PKCS#5 with a fresh IV: {"iv", "encryptedData"}, both Base64. */
    static Map<String, Object> encrypt(byte[] key, String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return J.o("iv", Base64.getEncoder().encodeToString(iv), "encryptedData", Base64.getEncoder().encodeToString(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> pending3ds(Call c) {
        Map<String, Object> p = c.user.pending3ds;
        if (p == null || !p.get("id").equals(c.need("authorizationRequestId"))) throw J.invalid("authorizationRequestId", "no such pending payment");
        if (System.currentTimeMillis() - (Long) p.get("createdAt") > PENDING_3DS_LIFETIME_MS) {
            c.user.pending3ds = null;
            throw new Fail(400, "EXPIRED_PENDING_3D_AUTHORIZATION");
        }
        return p;
    }

    /** An online shop asks to charge the account: the payment waits for the user's approval in the app. */
    static String startOnlinePayment(Store.User u, String merchant, BigDecimal amount) {
        String id = UUID.randomUUID().toString();
        u.pending3ds = J.o("id", id, "merchantName", merchant, "merchantUrl", "https://" + merchant.toLowerCase().replaceAll("[^a-z0-9]", "") + ".example",
                "amount", J.money(amount, u.currency), "timestamp", LocalDateTime.now().format(WalletHandlers.TIME), "createdAt", System.currentTimeMillis());
        return id;
    }
}
