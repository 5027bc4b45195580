/*
 * Single shared named value for a vignette purchase, built with the flag true.
 */
package analytics.vignette

import analytics.events.NamedValue

object VignetteBoughtEvent : NamedValue("Vignette Bought", true)
