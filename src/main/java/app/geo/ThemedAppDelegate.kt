/*
 * Subclass of l1.z2_2 that passes its delegate straight to the superclass constructor and adds
 * nothing.
 */
package app.geo

import androidx.appcompat.app.b0_2
import l1.z2_2

class ThemedAppDelegate(delegate: b0_2) : z2_2(delegate)
