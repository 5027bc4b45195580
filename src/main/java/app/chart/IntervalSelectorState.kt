/*
 * Selected option index; a negative value hides every selection background.
 */
package app.chart

import androidx.compose.runtime.Stable

@Stable
interface IntervalSelectorState {
    var selectedIndex: Int
}
