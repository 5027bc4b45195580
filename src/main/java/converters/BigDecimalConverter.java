package converters;

import java.math.BigDecimal;

/**
 * Room type converter for amounts, stored as their plain decimal text so no digits or scale are
 * lost.
 */
public final class BigDecimalConverter {

    public static String fromBigDecimal(BigDecimal value) {
        return value == null ? null : value.toPlainString();
    }

    public static BigDecimal toBigDecimal(String value) {
        return value == null ? null : new BigDecimal(value);
    }
}
