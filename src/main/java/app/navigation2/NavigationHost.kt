/*
 * Extends hl0.r0_2 with a read-only router property of type nl0.v_2.
 */
package app.navigation2

import hl0.r0_2
import nl0.v_2

interface NavigationHost: r0_2 {
    val router: v_2
}
