/*
 * Placeholder state configuration with an optional label.
 */
package app.payment

class PlaceholderState(
    val label: String? = null,
) : DaldaLixConfig()
