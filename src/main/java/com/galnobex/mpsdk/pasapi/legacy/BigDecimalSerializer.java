/*
 * Gson serializer that writes BigDecimal amounts as JSON strings with exactly two decimals,
 * through one shared DecimalFormat set up once when the class loads.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BigDecimalSerializer implements com.google.gson.JsonSerializer<BigDecimal> {
    private static DecimalFormat decimalFormat;

    static {
        DecimalFormat decimalFormat2 = new DecimalFormat();
        decimalFormat = decimalFormat2;
        decimalFormat2.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        // A fixed English locale and an explicit '.' separator keep the output the same on every
        // device locale, so 1234.5 becomes "1234.50" with no grouping.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.forLanguageTag("en"));
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
    }

    @Override // com.google.gson.JsonSerializer
    public com.google.gson.JsonElement serialize(BigDecimal zeroValue, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        if (zeroValue == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        // DecimalFormat is not thread-safe, so concurrent calls take turns on its lock.
        synchronized (decimalFormat) {
            // Rounding mode 4 is ROUND_HALF_UP, so 2.345 is written as "2.35".
            return new com.google.gson.JsonPrimitive(decimalFormat.format(zeroValue.setScale(2, 4)));
        }
    }
}
