// Stand-in for the app's own servers (wallet, legacy, reference, payment-module and push-provisioning APIs): one router on 127.0.0.1 answering their paths from in-memory state.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Routes "METHOD path" (path relative to the API base, {name} = one segment) to handlers by area. */
public final class StandInServer {
    /** Versioned prefix that every app base URL carries; requests without it are routed as they come. */
    static final String PREFIX = "/api/19/3/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler { Object handle(Call c) throws Exception; }

    /** An answer that is not 200: status, error code and optional extra members of the "error" object. */
    public static final class Fail extends RuntimeException {
        final int status; final String code; final Map<String, Object> extra;
        Fail(int status, String code, Object... extra) { super(code); this.status = status; this.code = code; this.extra = J.o(extra); }
    }

    /** Raw bytes with a content type, for answers that are not JSON. */
    static final class Raw {
        final String type; final byte[] bytes;
        Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        final String method, path;
        final Map<String, String> params = new HashMap<>(), query = new HashMap<>();
        final HttpExchange ex;
        final byte[] raw;
        JsonElement body;
        Store.User user;
        String token;
        final Map<String, String> outHeaders = new LinkedHashMap<>();

        Call(HttpExchange ex, String method, String path, byte[] raw) { this.ex = ex; this.method = method; this.path = path; this.raw = raw; }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        JsonObject json() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String str(String name) { JsonElement e = json().get(name); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        String need(String name) {
            String v = str(name);
            if (v == null || v.isBlank()) throw J.invalid(name, "must not be blank");
            return v;
        }
        BigDecimal amount(String name) { return J.money(json().get(name)); }
    }

    private record Route(String method, String[] parts, boolean auth, Handler handler) {}

    private final HttpServer http;
    final Store store = new Store();
    final Crypto crypto = new Crypto();
    final ReferenceHandlers.Catalogue reference = new ReferenceHandlers.Catalogue();
    private final List<Route> routes = new ArrayList<>();
    /** The last raw body the app sent to each "METHOD path", as it came over the wire. */
    private final Map<String, byte[]> lastBodies = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * The port of this process's first stand-in asked for on any free port (0): later ones take it
     * again while it is free, so the app's clients built once with that address reach each test's
     * stand-in. Taken (an earlier stand-in still runs): a new free port.
     */
    private static int processPort;

    private static synchronized HttpServer bind(int port) throws IOException {
        if (port == 0 && processPort != 0) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), processPort), 0);
            } catch (java.net.BindException taken) {
                // Falls through to a new free port.
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        if (port == 0 && processPort == 0) processPort = server.getAddress().getPort();
        return server;
    }

    /**
     * This process's stand-in address, for an app that starts before any stand-in does: a free port
     * is kept for the stand-ins started later (nothing listens there until then).
     */
    public static synchronized String processBaseUrl() throws IOException {
        if (processPort == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                processPort = free.getLocalPort();
            }
        }
        return "http://127.0.0.1:" + processPort + "/";
    }

    public StandInServer(int port) throws IOException {
        http = bind(port);
        http.createContext("/", this::serve);
        AuthHandlers.register(this);
        AccountHandlers.register(this);
        WalletHandlers.register(this);
        LoyaltyHandlers.register(this);
        RewardsHandlers.register(this);
        ServiceHandlers.register(this);
        CryptoHandlers.register(this);
        CardHandlers.register(this);
        AppUpdateHandlers.register(this);
        TransferHandlers.register(this);
        DigitizationHandlers.register(this);
        CmsdHandlers.register(this);
        ReferenceHandlers.register(this);
        UtilityBillHandlers.register(this);
        VignetteHandlers.register(this);
        QrInvoiceHandlers.register(this);
        StatsHandlers.register(this);
    }

    public StandInServer start() { http.start(); return this; }
    public void stop() { http.stop(0); }
    public int port() { return http.getAddress().getPort(); }
    /** Address to give the app's settings (ServerUrls.pointAt). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** Last activation code "sent by SMS" to a phone number, or null. */
    public String smsCode(String phone) { Store.User u = store.byPhone.get(phone); return u == null ? null : u.smsCode; }
    /** The sources of funds the user declared (level-2 KYC), empty until declared. */
    public java.util.List<String> sourcesOfFunds(String phone) { synchronized (store) { Store.User u = store.byPhone.get(phone); return u == null ? java.util.List.of() : new java.util.ArrayList<>(u.sourcesOfFunds); } }

    /**
     * The back office decides a waiting PIN reset or phone change. Approved, the new PIN (which also
     * lifts a wrong-PIN lock) or the new phone number takes effect; either way the request is closed.
     * False when no request was waiting.
     */
    public boolean reviewVerification(String phone, boolean approved) {
        synchronized (store) {
            Store.User u = store.byPhone.get(phone);
            if (u == null || u.pendingRequest == null) return false;
            if (approved && u.pendingPin != null) { u.pin = u.pendingPin; u.locked = false; u.wrongPins = 0; }
            if (approved && u.pendingPhone != null) { store.byPhone.remove(u.phone); u.phone = u.pendingPhone; store.byPhone.put(u.phone, u); }
            u.pendingRequest = u.pendingPin = u.pendingPhone = null;
            return true;
        }
    }

    /** Moves a payment card's expiry month (cards are otherwise valid for three years). */
    public void setCardExpiry(String phone, String cardToken, java.time.YearMonth expiry) {
        synchronized (store) { store.byPhone.get(phone).paymentCards.get(cardToken).put("expiry", expiry); }
    }
    /** An online shop starts a payment that needs the user's approval in the app; returns its authorisation id. */
    public String startOnlinePayment(String phone, String merchant, BigDecimal amount) {
        synchronized (store) { return CardHandlers.startOnlinePayment(store.byPhone.get(phone), merchant, amount); }
    }

    /** A credit's next installment fell due [days] days ago and is still unpaid: the credit is overdue. */
    public void overdue(String phone, String creditId, int days) {
        java.time.LocalDate due = java.time.LocalDate.now().minusDays(days);
        synchronized (store) { store.byPhone.get(phone).credits.get(creditId).putAll(J.o("nextInstallmentStartDate", due.withDayOfMonth(1).toString(), "nextInstallmentDueDate", due.toString(), "overdue", true)); }
    }

    /** The account's latest transaction happened [days] days earlier than recorded. */
    public void backdate(String phone, int days) {
        synchronized (store) {
            List<Map<String, Object>> history = store.byPhone.get(phone).transactions;
            Map<String, Object> t = history.get(history.size() - 1);
            t.put("timestamp", java.time.LocalDateTime.parse((String) t.get("timestamp"), WalletHandlers.TIME).minusDays(days).format(WalletHandlers.TIME));
        }
    }

    /** The server's configuration offers this account cash top-ups at partner counters. */
    public void offerCashTopUps(String phone) {
        synchronized (store) { store.byPhone.get(phone).brivatecEnabled = true; }
    }

    /** The account signed up on the business portal, which waits for the wallet's consent to link it. */
    public void signUpOnBusinessPortal(String phone) {
        synchronized (store) { store.byPhone.get(phone).business = "WALLET_REGISTRATION_CONSENT_PENDING"; }
    }

    /** The server's configuration offers this account a partner card, added by its codes. */
    public void offerPartnerCard(String phone) {
        synchronized (store) { store.byPhone.get(phone).wukiUser = true; }
    }

    /** The bank of a saved top-up card asks for 3-D Secure on each top-up from it. */
    public void requireThreeDSecure(String phone, String cardToken) {
        synchronized (store) { store.byPhone.get(phone).creditCards.get(cardToken).put("threeDSecure", true); }
    }

    /**
     * The bank page of a card top-up (its MD field) posts its answer to the gateway: approved, the
     * top-up is credited; either way it is closed. Returns the push the server sends the app.
     */
    public Map<String, String> finishThreeDSecure(String md, boolean approved) {
        synchronized (store) {
            for (Store.User u : store.byId.values()) {
                Map<String, Object> p = u.pendingTopUps.remove(md);
                if (p == null) continue;
                if (approved) WalletHandlers.topUpCredit(u, (BigDecimal) p.get("amount"), (String) p.get("currency"));
                return Map.of("phyre.code", "TOP_UP_3D_SECURE", "phyre.data", GSON.toJson(J.o("isSuccessful", approved)));
            }
            throw new IllegalArgumentException("no top-up waits for " + md);
        }
    }

    /** Each account's registered payment app (contactless payments). */
    final Map<Store.User, DigitizationHandlers.Mpa> mpas = new java.util.WeakHashMap<>();

    /** The payment servers' last push to the account's payment app (its FCM data: the CMS-D's session, then the token's activation), or null. */
    public Map<String, String> cmsPush(String phone) {
        synchronized (store) {
            DigitizationHandlers.Mpa m = mpas.get(store.byPhone.get(phone));
            return m == null ? null : m.push;
        }
    }

    /** The keys of the account's card credential with this transaction counter, in clear as the issuer keeps them (idn, contactlessMdSessionKey ...), or null. */
    public Map<String, byte[]> issuedCredential(String phone, int atc) {
        synchronized (store) {
            DigitizationHandlers.Mpa m = mpas.get(store.byPhone.get(phone));
            return m == null ? null : m.issued.get(atc);
        }
    }

    /** Adds or replaces a shop of the offers catalogue in a segment ("everyday" is there from the start). */
    public void addRetailer(String id, String name, String segmentId) { synchronized (store) { reference.retailer(id, name, segmentId); } }
    /** Adds a segment of the offers catalogue under a root category ("food" is there from the start). */
    public void addSegment(String id, String name, String rootCategoryId) { synchronized (store) { reference.segment(id, name, rootCategoryId); } }
    /** Publishes a retailer's offer (news); createdAt is an ISO instant. */
    public void publishOffer(String id, String title, String retailerId, String createdAt) { synchronized (store) { reference.offer(id, title, retailerId, createdAt); } }
    /** Withdraws a shop and its offers: later syncs list their ids as deleted. */
    public void withdrawRetailer(String id) { synchronized (store) { reference.withdrawRetailer(id); } }
    /** Withdraws one offer: later news syncs list its id as deleted. */
    public void withdrawOffer(String id) { synchronized (store) { reference.withdrawOffer(id); } }

    /** The last body the app sent with [method] to [path] (e.g. "POST", "pas/credit-card"), as sent; null if none. */
    public String lastBody(String method, String path) {
        byte[] raw = lastBodies.get(method + " " + path);
        return raw == null ? null : new String(raw, StandardCharsets.UTF_8);
    }

    /** Sets the app-update policy: version codes below minimum must update (HARD), below latest may (SOFT). */
    public void setAppVersions(long minimum, long latest) {
        synchronized (store) { store.minimumVersionCode = minimum; store.latestVersionCode = latest; }
    }

    /** Branch links made by the app (payment requests), their data by link address. */
    final Map<String, Object> branchLinks = new HashMap<>();

    /** Online merchants' payments waiting for approval in the app, by payment id. */
    final Map<String, Map<String, Object>> webPayments = new HashMap<>();

    /** A utility provider issues a subscription's next monthly bill (the app hears of it by push); returns the invoice id. */
    public long issueUtilityBill(String phone, String subscriptionId) {
        synchronized (store) { return UtilityBillHandlers.nextBill(store.byPhone.get(phone).billSubscriptions.get(subscriptionId)); }
    }

    /** Merchants' QR invoices by billing identifier: merchant, amount, currency, and who paid. */
    final Map<String, Map<String, Object>> qrInvoices = new HashMap<>();

    /** A merchant issues a QR invoice for an amount; returns its billing identifier (what the QR code carries). */
    public String issueQrInvoice(String merchant, BigDecimal amount, String currency) {
        synchronized (store) {
            String id = UUID.randomUUID().toString();
            qrInvoices.put(id, J.o("merchant", merchant, "amount", amount, "currency", currency));
            return id;
        }
    }

    /** An online shop asks for a payment that the user approves in the app (link or QR code); returns its payment id. */
    public String startWebPayment(String merchantId, String merchantName, BigDecimal amount, String currency, String redirectionUrl) {
        synchronized (store) {
            Map<String, Object> p = TransferHandlers.newPayment(merchantId, merchantName, amount, currency, redirectionUrl);
            webPayments.put((String) p.get("paymentId"), p);
            return (String) p.get("paymentId");
        }
    }

    /** The answers held back per "METHOD path", in the order the calls came. */
    private final Map<String, List<Runnable>> held = new ConcurrentHashMap<>();

    /** Holds back the answers to the app's calls of method and path until they are released; other calls are answered meanwhile. */
    public void hold(String method, String path) { held.put(method + " " + path, new CopyOnWriteArrayList<>()); }

    /** Sends the answers held for method and path, and answers their calls at once again. */
    public void release(String method, String path) { held.remove(method + " " + path).forEach(Runnable::run); }

    /** Registers a route; auth = the call must carry a live session token in X-AUTH-TOKEN. */
    void on(String method, String path, boolean auth, Handler h) { routes.add(new Route(method, path.split("/"), auth, h)); }

    private void serve(HttpExchange ex) throws IOException {
        Call c = null;
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getRawPath();
            path = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.replaceFirst("^/+", "");
            c = new Call(ex, ex.getRequestMethod(), path, ex.getRequestBody().readAllBytes());
            lastBodies.put(c.method + " " + path, c.raw);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) c.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (c.raw.length > 0 && (type == null || type.contains("json"))) c.body = JsonParser.parseString(new String(c.raw, StandardCharsets.UTF_8));
            Route r = match(c);
            if (r == null) throw new Fail(404, "NOT_FOUND");
            c.token = c.header("X-AUTH-TOKEN");
            c.user = c.token == null ? null : store.sessions.get(c.token);
            if (r.auth && c.user == null) throw new Fail(403, "NOT_AUTHENTICATED");
            synchronized (store) { out = r.handler.handle(c); }
        } catch (Fail f) {
            status = f.status;
            Map<String, Object> err = J.o("code", f.code);
            err.putAll(f.extra);
            // the code also at the top: the app reads account errors (PASDomainAPIErrorAdapter) from there
            out = J.o("statusCode", f.status, "code", f.code, "error", err);
        } catch (RuntimeException e) {
            status = 400;
            out = J.o("statusCode", status, "error", J.o("code", "INVALID_FIELD", "message", String.valueOf(e)));
        } catch (Exception e) {
            status = 500;
            out = J.o("statusCode", status, "error", J.o("code", "INTERNAL_SERVER_ERROR", "message", String.valueOf(e)));
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (out instanceof Raw raw) { bytes = raw.bytes; type = raw.type; }
        else bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        if (c != null) c.outHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", type);
        int code = status;
        Runnable answer = () -> {
            try {
                ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        };
        List<Runnable> later = c == null ? null : held.get(c.method + " " + c.path);
        if (later != null) later.add(answer); else answer.run();
    }

    /** The matching route with the most literal segments wins (rewards/pending before rewards/{id}). */
    private Route match(Call c) {
        String[] segs = c.path.split("/");
        Route best = null;
        int bestLit = -1;
        Map<String, String> bestParams = null;
        for (Route r : routes) {
            if (!r.method.equals(c.method) || r.parts.length != segs.length) continue;
            Map<String, String> ps = new HashMap<>();
            int lit = 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{")) ps.put(p.substring(1, p.length() - 1), dec(segs[i]));
                else if (p.equals(segs[i])) lit++;
                else ok = false;
            }
            if (ok && lit > bestLit) { best = r; bestLit = lit; bestParams = ps; }
        }
        if (best != null) c.params.putAll(bestParams);
        return best;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** Runs the stand-in alone: argument = port (0 or none = any free port); prints the base URL. */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(s.baseUrl());
    }
}
