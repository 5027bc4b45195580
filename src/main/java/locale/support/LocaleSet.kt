package locale.support

/** The device's locales, in the order of its locale list. */
internal class LocaleSet(val locales: List<LocaleWrapper>)
