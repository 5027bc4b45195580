// Stand-in servers' expense statistics: the account's processed spending per category by week or month, and a category's transactions.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatsHandlers {
    /** Category keys by transaction type (the app titles them from its stats_* strings); other spending is "other". */
    static final Map<String, String> CATEGORIES = Map.of("P2P_TRANSFER", "money-sent", "CASHOUT", "money-sent",
            "UTILITY_BILL_PAYMENT", "utilities", "VIGNETTE", "transportation");

    static void register(StandInServer s) {
        for (String period : List.of("week", "month")) {
            boolean week = period.equals("week");
            s.on("GET", "stats/{year}/" + period + "/{n}", true, c -> expenses(c.user, start(c, week), week));
            s.on("GET", "stats/{year}/" + period + "/{n}/{category}", true, c -> {
                LocalDate start = start(c, week);
                return J.o("transactions", spent(c.user, start, end(start, week), c.params.get("category")));
            });
        }
    }

    /** Monday of the ISO week, or the first of the month. */
    static LocalDate start(StandInServer.Call c, boolean week) {
        int year = Integer.parseInt(c.params.get("year")), n = Integer.parseInt(c.params.get("n"));
        return week ? LocalDate.of(year, 1, 4).with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, n).with(DayOfWeek.MONDAY) : LocalDate.of(year, n, 1);
    }

    static LocalDate end(LocalDate start, boolean week) {
        return week ? start.plusDays(6) : start.plusMonths(1).minusDays(1);
    }

    static String category(Map<String, Object> t) {
        return CATEGORIES.getOrDefault((String) t.get("type"), "other");
    }

    static LocalDate day(Map<String, Object> t) {
        return LocalDate.parse(((String) t.get("timestamp")).substring(0, 10));
    }

    /** Processed debits from..to (newest first), of one category or (null) all. */
    static List<Map<String, Object>> spent(Store.User u, LocalDate from, LocalDate to, String category) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : u.transactions)
            if ("DEBIT".equals(t.get("operationType")) && "PROCESSED".equals(t.get("status")) && !day(t).isBefore(from) && !day(t).isAfter(to)
                    && (category == null || category.equals(category(t)))) out.add(0, t);
        return out;
    }

    static BigDecimal value(Store.User u, Map<String, Object> t) {
        Map<String, Object> m = (Map<String, Object>) t.get("amount");
        return WalletHandlers.convert((BigDecimal) m.get("value"), (String) m.get("currency"), u.currency);
    }

    /** The period asked for with its neighbours; page 1 is the first spending's period, the last page the current one. */
    static Map<String, Object> expenses(Store.User u, LocalDate start, boolean week) {
        ChronoUnit unit = week ? ChronoUnit.WEEKS : ChronoUnit.MONTHS;
        LocalDate now = week ? LocalDate.now().with(DayOfWeek.MONDAY) : LocalDate.now().withDayOfMonth(1), first = now;
        for (Map<String, Object> t : spent(u, LocalDate.MIN, LocalDate.MAX, null)) if (day(t).isBefore(first)) first = day(t);
        first = week ? first.with(DayOfWeek.MONDAY) : first.withDayOfMonth(1);
        int page = Math.max(1, (int) unit.between(first, start) + 1);
        return J.o("paging", J.o("page", page, "total", Math.max(page, (int) unit.between(first, now) + 1)),
                "current", page(u, start, week), "prev", page(u, start.minus(1, unit), week), "next", page(u, start.plus(1, unit), week));
    }

    /** One period's total and records: a week by day, a month by seven-day spans. */
    static Map<String, Object> page(Store.User u, LocalDate start, boolean week) {
        LocalDate end = end(start, week);
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> records = new ArrayList<>();
        for (LocalDate from = start; !from.isAfter(end); from = from.plusDays(week ? 1 : 7)) {
            LocalDate to = week ? from : from.plusDays(6).isAfter(end) ? end : from.plusDays(6);
            Map<String, BigDecimal> byCategory = new LinkedHashMap<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> t : spent(u, from, to, null)) {
                byCategory.merge(category(t), value(u, t), BigDecimal::add);
                sum = sum.add(value(u, t));
            }
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : byCategory.entrySet())
                categories.add(J.o("key", e.getKey(), "name", e.getKey(), "value", e.getValue().setScale(2, RoundingMode.HALF_UP),
                        "percent", e.getValue().multiply(BigDecimal.valueOf(100)).divide(sum, 0, RoundingMode.HALF_UP).intValue()));
            records.add(J.o("date", from.toString(), "dateTo", week ? null : to.toString(), "value", sum.setScale(2, RoundingMode.HALF_UP), "categories", categories));
            total = total.add(sum);
        }
        return J.o("date", start.toString(), "dateTo", end.toString(), "amount", J.money(total, u.currency), "records", records);
    }
}
