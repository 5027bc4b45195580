// Stand-in for Compose ui-text's Locale under a shortened package: tag is its platform locale.
package textlocale

class LocaleWrapper2(val tag: Any)
