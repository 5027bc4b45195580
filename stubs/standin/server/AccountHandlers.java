// Stand-in servers' configuration, backend info, profile, legal documents, consents and KYC handlers.
package standin.server;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountHandlers {
    static final String TERMS_ID = UUID.randomUUID().toString(), PRIVACY_ID = UUID.randomUUID().toString(), MARKETING_ID = UUID.randomUUID().toString();
    static final String TERMS_TEXT = "Terms and conditions of the local stand-in wallet service.";
    static final List<String> CURRENCIES = List.of("BGN", "EUR", "RON"), COUNTRIES = List.of("BG", "GB", "EU");
    /** Occupation keys as the app labels them (its industry keys). */
    static final List<String> OCCUPATIONS = List.of("INFORMATIONAL_TECHNOLOGIES", "MEDICAL_SERVICES", "FREELANCER", "RETAIL_WHOLESALE", "PUBLIC_SECTOR_ADMINISTRATION");
    static final List<String> SOURCES_OF_FUNDS = List.of("SALARY", "SAVINGS", "PENSION", "BUSINESS", "OTHER");
    /** The PEP category codes a user may declare, for a PEP and for a close relative of one. */
    static final List<String> PEP_CATEGORIES = List.of("HEAD_OF_STATE", "MINISTER", "MEMBER_OF_PARLIAMENT", "JUDGE", "CENTRAL_BANK_BOARD", "AMBASSADOR", "ARMED_FORCES_OFFICER", "STATE_COMPANY_BOARD");
    static final List<String> PEP_RELATIVE_CATEGORIES = List.of("SPOUSE", "PARENT", "CHILD", "CHILD_SPOUSE", "BUSINESS_PARTNER");
    static final String STARTED = java.time.Instant.now().toString();

    static void register(StandInServer s) {
        s.on("GET", "configuration", false, c -> configuration(c.user));
        s.on("GET", "info", false, c -> J.o("environment", "stand-in", "version", "19.3", "buildDate", STARTED));

        s.on("GET", "profile-info", true, c -> {
            Store.User u = c.user;
            return J.o("name", u.name,
                    "plan", WalletHandlers.planInfo(u),
                    "earn", J.o("referralBonusAmount", J.money(ServiceHandlers.REFERRAL_BONUS, u.currency)),
                    "promoCode", u.promoCode == null ? J.o("state", "AVAILABLE") : !ServiceHandlers.promoRedeemed(u) ? J.o("state", "PENDING")
                            : J.o("state", "RECEIVED", "amount", J.money(ServiceHandlers.PROMO_BONUS, u.currency)));
        });
        s.on("GET", "user-profile", true, c -> userProfile(c.user));
        s.on("POST", "user-profile", true, c -> updateProfile(s, c));
        s.on("PUT", "user-profile", true, c -> updateProfile(s, c));

        s.on("POST", "user/documents", true, c -> {
            c.json().getAsJsonArray("documents").forEach(d -> {
                String type = d.getAsJsonObject().get("type").getAsString();
                if (d.getAsJsonObject().get("accepted").getAsBoolean()) c.user.documents.add(type); else c.user.documents.remove(type);
            });
            return null;
        });
        s.on("GET", "marketing-consents", true, c -> J.o("consents", consents(c.user)));
        s.on("POST", "marketing-consents", true, c -> {
            c.user.consents.clear();
            c.json().getAsJsonArray("consentIds").forEach(e -> c.user.consents.add(e.getAsString()));
            return J.o("consents", consents(c.user));
        });
        s.on("GET", "pre-auth-info", false, c -> {
            Store.User u = s.store.byPhone.get(c.query.get("phoneNumber"));
            return J.o("state", u == null ? "UNUSED" : "USED", "kycVerified", u != null && "VERIFIED".equals(u.kycStatus), "consents", consents(u));
        });

        s.on("GET", "kyc/info", true, c -> kycInfo(c.user));
        s.on("GET", "kyc/limits", true, c -> J.o("list", List.of(J.o("currency", c.user.currency,
                "cashOutToIBAN", J.o("min", 1, "max", verified(c.user) ? 15000 : 0),
                "p2p", J.o("floorLimit", 1, "noCVMRequiredLimit", 50),
                "contactless", J.o("noCVMRequiredLimit", 50),
                "originOfFundsRequired", J.o("amount", J.money(WalletHandlers.ORIGIN_OF_FUNDS_LIMIT, c.user.currency))))));
        s.on("POST", "kyc/start-verification", true, c -> {
            if ("VERIFICATION_REQUESTED".equals(c.user.kycStatus)) throw new Fail(400, "VERIFICATION_ALREADY_REQUESTED");
            c.user.kycStarted = true; c.user.kycFiles.clear(); c.user.kycDataConfirmed = false;
            return null;
        });
        s.on("POST", "kyc/upload-file", true, c -> {
            String type = multipartField(c, "type");
            if (type == null || !new String(c.raw, StandardCharsets.ISO_8859_1).contains("name=\"file\"")) throw new Fail(400, "KYC_FILE_REQUIRED");
            if (c.raw.length > 20 * 1024 * 1024) throw new Fail(400, "FILE_TOO_LARGE");
            c.user.kycFiles.add(type);
            return null;
        });
        s.on("POST", "kyc/confirm-personal-data", true, c -> {
            Map<String, Object> data = StandInServer.GSON.fromJson(c.json().get("personalDataConfirmation"), Map.class);
            if (data == null) throw J.invalid("personalDataConfirmation", "missing");
            if (data.get("names") != null) c.user.name = data.get("names").toString();
            if (data.get("birthday") != null) c.user.birthday = data.get("birthday").toString();
            c.user.kycDataConfirmed = true;
            return null;
        });
        s.on("POST", "kyc/request-verification", true, c -> {
            if ("VERIFICATION_REQUESTED".equals(c.user.kycStatus)) throw new Fail(400, "VERIFICATION_ALREADY_REQUESTED");
            if (c.user.kycFiles.isEmpty()) throw new Fail(400, "KYC_FILE_REQUIRED");
            c.user.kycStatus = "VERIFICATION_REQUESTED";
            return null;
        });
        s.on("GET", "kyc/pep/categories", true, c -> J.o("pepCodes", PEP_CATEGORIES, "pepRelativeCodes", PEP_RELATIVE_CATEGORIES));
        // The PEP declaration, kept as the profile shows it (its codes, when it was made) with the answers given.
        s.on("POST", "kyc/pep/declaration", true, c -> {
            c.user.pep = J.o("pep", c.json().get("pep").getAsBoolean(), "pepRelative", c.json().get("pepRelative").getAsBoolean(),
                    "codes", StandInServer.GSON.fromJson(c.json().get("pepCodes"), List.class), "relativeCodes", StandInServer.GSON.fromJson(c.json().get("pepRelativeCodes"), List.class),
                    "acceptedCriminalLiability", c.json().get("acceptedCriminalLiability").getAsBoolean(), "submissionDate", java.time.OffsetDateTime.now().toString());
            return null;
        });
        s.on("GET", "kyc/level2/sources-of-funds", true, c -> J.o("sourcesOfFunds",
                SOURCES_OF_FUNDS.stream().map(code -> J.o("code", code.toLowerCase(), "value", code)).toList()));
        s.on("POST", "kyc/level2/sources-of-funds", true, c -> {
            List<String> picked = new ArrayList<>();
            c.json().getAsJsonArray("selectedSources").forEach(e -> picked.add(e.getAsString()));
            if (picked.isEmpty() || !SOURCES_OF_FUNDS.containsAll(picked)) throw new Fail(400, "INVALID_SOURCES_OF_FUNDS");
            c.user.sourcesOfFunds = picked;
            return null;
        });
    }

    static boolean verified(Store.User u) { return u != null && "VERIFIED".equals(u.kycStatus); }

    static Map<String, Object> configuration(Store.User u) {
        List<Object> currencies = new ArrayList<>();
        for (String cur : CURRENCIES) currencies.add(J.o("code", cur, "minimumTopUpAmount", 5));
        Map<String, Object> card = J.o("cardPhotoUrl", "", "verificationTypeRequired", "KYC", "paymentProcessor", "MASTERCARD");
        return J.o("rewardsEnabled", true, "donationEnabled", true, "isWukiUser", u != null && u.wukiUser, "aidEnabled", true,
                "supportedVirtualCards", List.of(card), "supportedPhysicalCards", List.of(card),
                "businessAccountSignUpStatus", u == null ? "NO_ACTION" : ServiceHandlers.businessStatus(u),
                "brivatecEnabled", u != null && u.brivatecEnabled, "vignettesEnabled", true, "creditsEnabled", true, "velreNixEnabled", true, "backInTimeCreditsEnabled", true,
                "defaultCurrency", CURRENCIES.get(0), "supportedCurrencies", currencies,
                "signInCountryCodes", COUNTRIES, "residenceCountryCodes", COUNTRIES,
                "defaultCountryCurrencies", J.o("BG", "BGN", "RO", "RON"),
                "occupations", OCCUPATIONS,
                "moreDetailsItems", J.o("social", List.of(
                        J.o("nameKey", "more_social_facebook", "urlKey", "more_social_facebook_url", "icon", "ic_more_facebook"),
                        J.o("nameKey", "more_social_instagram", "urlKey", "more_social_instagram_url", "icon", "ic_instagram"))),
                "brandConsents", J.o("hasAdditionalMarketingConsents", true, "termsConditionsAndPrivacyPolicy", List.of(
                        J.o("code", "T_AND_C", "selected", u != null && u.consents.contains(TERMS_ID), "id", TERMS_ID, "isRequired", true),
                        J.o("code", "P_AND_P", "selected", u != null && u.consents.contains(PRIVACY_ID), "id", PRIVACY_ID, "isRequired", true))));
    }

    static List<Object> consents(Store.User u) {
        return List.of(J.o("id", MARKETING_ID, "code", "MARKETING", "selected", u != null && u.consents.contains(MARKETING_ID), "isRequired", false));
    }

    static Map<String, Object> userProfile(Store.User u) {
        return J.o("userId", u.id, "name", u.name, "email", u.email, "occupation", u.occupation, "countryCode", u.residence,
                "userLanguage", u.language, "birthday", u.birthday, "gender", u.gender, "phoneNumber", u.phone,
                "verifiedPhoneNumber", u.activated, "didTopUp", u.transactions.stream().anyMatch(t -> "TOP_UP".equals(t.get("type"))), "pep", u.pep);
    }

    private static Object updateProfile(StandInServer s, Call c) {
        String name = c.str("name") != null ? c.str("name") : c.need("names"), email = c.need("email"), birthday = c.need("birthday"), country = c.need("countryCode");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw J.invalid("email", "invalid");
        LocalDate born;
        try { born = LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday); } catch (RuntimeException e) { throw J.invalid("birthday", "invalid"); }
        if (born.plusYears(18).isAfter(LocalDate.now())) throw J.invalid("birthday", "under 18");
        if (!COUNTRIES.contains(country)) throw J.invalid("countryCode", "not supported");
        for (Store.User o : s.store.byId.values()) if (o != c.user && email.equalsIgnoreCase(o.email)) throw new Fail(400, "EMAIL_ALREADY_IN_USE");
        if (c.str("occupation") != null && !OCCUPATIONS.contains(c.str("occupation"))) throw J.invalid("occupation", "not supported");
        Store.User u = c.user;
        u.name = name; u.email = email; u.birthday = born.toString(); u.residence = country; u.occupation = c.str("occupation");
        return userProfile(u);
    }

    static Map<String, Object> kycInfo(Store.User u) {
        // The review of a requested verification completes by the next status read once the personal data it asks for are confirmed.
        Map<String, Object> info = J.o("status", u.kycStatus, "verificationLocked", "VERIFICATION_REQUESTED".equals(u.kycStatus),
                // Verification is offered in the user's country (the status screen reads false as "not available for your country").
                "verificationAvailable", true, "pepEnabled", true,
                "reason", "VERIFICATION_FAILED".equals(u.kycStatus) ? "invalid-document" : null,
                "requiredPersonalDataConfirmation", u.kycStarted && !u.kycDataConfirmed ? J.o("names", u.name, "birthday", u.birthday) : null,
                "identityDocument", verified(u) ? J.o("status", "VALID", "expirationDate", LocalDate.now().plusYears(5).toString(), "nearExpirationDate", false) : null,
                "verificationNearExpiration", false);
        if ("VERIFICATION_REQUESTED".equals(u.kycStatus) && info.get("requiredPersonalDataConfirmation") == null) u.kycStatus = u.kycFiles.size() >= 2 ? "VERIFIED" : "VERIFICATION_FAILED";
        return info;
    }

    /** Value of a plain form field in a multipart body. */
    static String multipartField(Call c, String name) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").matcher(new String(c.raw, StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : null;
    }
}
