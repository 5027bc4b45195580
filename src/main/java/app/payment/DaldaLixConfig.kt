package app.payment

/**
 * A state for the loading/error/success displayer: a placeholder, or a configurer of its builder.
 */
abstract class DaldaLixConfig
