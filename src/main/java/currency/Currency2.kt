package currency

/** A currency the wallet handles, named by its ISO 4217 code. */
enum class Currency2 {
    BGN, EUR, USD, GBP, CHF, RON, PLN, CZK, HUF, DKK, SEK, NOK, TRY, RSD, MKD, ALL, BAM, HRK, ISK, UAH,
    JPY, CNY, CAD, AUD, NZD, ILS, AED;

    /** The ISO 4217 code, e.g. "EUR". */
    val code: String get() = name

    /** The JDK currency with the same code. */
    fun toJavaCurrency(): java.util.Currency = java.util.Currency.getInstance(name)

    companion object {
        /** The currency with this code (any case), or null when the wallet has none. */
        @JvmStatic
        fun getByCode(code: String?): Currency2? = entries.firstOrNull { it.name.equals(code?.trim(), ignoreCase = true) }

        /** The currency with this ISO 4217 numeric code (975 is BGN). */
        @JvmStatic
        fun fromNumericCode(numericCode: Int): Currency2 =
            entries.first { it.toJavaCurrency().numericCode == numericCode }
    }
}
