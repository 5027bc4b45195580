// Stand-in servers' crypto handlers: assets at fixed reference prices, buying and selling against the wallet, order history and flat price charts.
package standin.server;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CryptoHandlers {
    /** Reference prices in euro; the stand-in's market does not move. */
    static final Map<String, BigDecimal> PRICES = Map.of("BTC", new BigDecimal("60000"), "ETH", new BigDecimal("3000"));
    static final Map<String, String> NAMES = Map.of("BTC", "Bitcoin", "ETH", "Ethereum");
    static final BigDecimal FEE_PERCENT = BigDecimal.ONE, MIN_FIAT = new BigDecimal("5"), MAX_FIAT = new BigDecimal("10000");

    static void register(StandInServer s) {
        s.on("GET", "assets", true, c -> J.o("volumeFeePercentage", FEE_PERCENT.doubleValue(),
                "assets", PRICES.keySet().stream().sorted().map(sym -> asset(c.user, sym)).toList()));
        s.on("POST", "{symbol}/buy", true, c -> {
            Store.User u = c.user;
            String sym = symbol(c);
            AuthHandlers.checkPin(s, u, c.need("encryptedPin"), "INCORRECT_PIN");
            BigDecimal fiat = J.money(c.json().get("fiatQuantity"));
            String cur = J.currency(c.json().get("fiatQuantity"), u.currency);
            BigDecimal fiatInWallet = WalletHandlers.convert(fiat, cur, u.currency);
            if (fiatInWallet.compareTo(limit(MIN_FIAT, u)) < 0 || fiatInWallet.compareTo(limit(MAX_FIAT, u)) > 0) throw J.invalid("fiatQuantity", "outside limits");
            BigDecimal qty = fiatInWallet.multiply(BigDecimal.ONE.subtract(FEE_PERCENT.movePointLeft(2))).divide(price(sym, u), 8, RoundingMode.DOWN);
            try {
                WalletHandlers.debit(u, fiat, cur, trade(u, "DEBIT", fiat, cur, sym));
            } catch (Fail f) { throw new Fail(400, "INSUFFICIENT_BALANCE"); }
            u.crypto.merge(sym, qty, BigDecimal::add);
            return order(u, sym, "BUY", qty, fiatInWallet);
        });
        s.on("POST", "{symbol}/sell", true, c -> {
            Store.User u = c.user;
            String sym = symbol(c);
            AuthHandlers.checkPin(s, u, c.need("encryptedPin"), "INCORRECT_PIN");
            BigDecimal qty = new BigDecimal(c.need("cryptocurrencyQuantity"));
            if (qty.signum() <= 0) throw J.invalid("cryptocurrencyQuantity", "must be positive");
            if (u.crypto.getOrDefault(sym, BigDecimal.ZERO).compareTo(qty) < 0) throw new Fail(400, "INSUFFICIENT_BALANCE");
            BigDecimal fiat = qty.multiply(price(sym, u)).multiply(BigDecimal.ONE.subtract(FEE_PERCENT.movePointLeft(2))).setScale(2, RoundingMode.DOWN);
            u.crypto.merge(sym, qty.negate(), BigDecimal::add);
            WalletHandlers.credit(u, fiat, u.currency, trade(u, "CREDIT", fiat, u.currency, sym));
            return order(u, sym, "SELL", qty, fiat);
        });
        s.on("GET", "{symbol}/orders", true, c -> {
            String sym = symbol(c);
            int page = Math.max(1, Integer.parseInt(c.query.getOrDefault("page", "1"))), size = Math.max(1, Integer.parseInt(c.query.getOrDefault("pageSize", "20")));
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = c.user.cryptoOrders.size() - 1; i >= 0; i--) if (sym.equals(c.user.cryptoOrders.get(i).get("symbol"))) all.add(c.user.cryptoOrders.get(i));
            List<Map<String, Object>> slice = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
            return J.o("orders", slice, "paging", J.o("page", page, "pageSize", size, "itemsInPage", slice.size(),
                    "totalPages", (all.size() + size - 1) / size, "totalItems", all.size()));
        });
        s.on("GET", "{symbol}/chart", true, c -> {
            BigDecimal p = price(symbol(c), c.user);
            long from = millis(c.query.get("startTime")), to = millis(c.query.get("endTime"));
            long step = step(c.query.getOrDefault("interval", "1h"));
            List<Object> candles = new ArrayList<>();
            for (long t = from; t <= to && candles.size() < 1000; t += step) candles.add(J.o("t", t, "o", p, "h", p, "l", p, "c", p));
            return J.o("candlesticks", candles);
        });
    }

    private static String symbol(Call c) {
        String sym = c.params.get("symbol").toUpperCase();
        if (!PRICES.containsKey(sym)) throw new Fail(404, "NOT_FOUND");
        return sym;
    }

    /** Candle length of an interval as the app names it: amount then unit (m, h, d, w, M), e.g. "4h". */
    private static long step(String interval) {
        long n = interval.matches("\\d+[mhdwM]") ? Long.parseLong(interval.substring(0, interval.length() - 1)) : 0;
        if (n <= 0) throw J.invalid("interval", "amount and unit (m, h, d, w, M)");
        return n * switch (interval.charAt(interval.length() - 1)) { case 'm' -> 60_000L; case 'h' -> 3_600_000L; case 'd' -> 86_400_000L; case 'w' -> 604_800_000L; default -> 2_592_000_000L; };
    }

    static BigDecimal price(String sym, Store.User u) { return WalletHandlers.convert(PRICES.get(sym), "EUR", u.currency); }

    private static BigDecimal limit(BigDecimal eur, Store.User u) { return WalletHandlers.convert(eur, "EUR", u.currency); }

    private static long millis(String v) {
        if (v == null) return System.currentTimeMillis();
        return v.matches("\\d+") ? Long.parseLong(v) : Instant.parse(v).toEpochMilli();
    }

    private static Map<String, Object> asset(Store.User u, String sym) {
        Map<String, Object> limits = J.o("minFiatQuantity", J.money(limit(MIN_FIAT, u), u.currency), "maxFiatQuantity", J.money(limit(MAX_FIAT, u), u.currency),
                "minCryptocurrencyQuantity", new BigDecimal("0.00001"), "maxCryptocurrencyQuantity", new BigDecimal("1000"));
        // A buy of fewer coins than the fiat minimum buys at the price is refused: its coin minimum is that amount.
        Map<String, Object> buy = new LinkedHashMap<>(limits);
        buy.put("minCryptocurrencyQuantity", MIN_FIAT.divide(PRICES.get(sym), 8, RoundingMode.UP));
        return J.o("symbol", sym, "name", NAMES.get(sym), "cryptoIconUrl", "", "marketPrice", J.money(price(sym, u), u.currency),
                "availableOperations", List.of("BUY", "SELL"), "constraints", J.o("BUY", buy, "SELL", limits),
                "priceChangePercentage24h", 0.0, "quantity", u.crypto.getOrDefault(sym, BigDecimal.ZERO));
    }

    private static Map<String, Object> trade(Store.User u, String op, BigDecimal amount, String cur, String sym) {
        return WalletHandlers.tx(u, UUID.randomUUID().toString(), op, "CRYPTO_TRADE", amount, cur, "PROCESSED", NAMES.get(sym));
    }

    /** An order's price is a coin's, fee included: the app shows price times quantity as the amount paid or received. */
    private static Map<String, Object> order(Store.User u, String sym, String type, BigDecimal qty, BigDecimal fiat) {
        Map<String, Object> o = J.o("id", UUID.randomUUID().toString(), "symbol", sym, "cryptoIconUrl", "", "type", type, "quantity", qty,
                "price", J.money(fiat.divide(qty, 8, RoundingMode.HALF_UP), u.currency), "status", "COMPLETED", "date", LocalDateTime.now().format(WalletHandlers.TIME));
        u.cryptoOrders.add(o);
        return o;
    }
}
