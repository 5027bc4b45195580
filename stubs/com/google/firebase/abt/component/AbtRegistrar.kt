// Stand-in for Firebase A/B Testing's registrar (not served): a, its component factory, gives a plain AbtComponent, as no experiments run here.
package com.google.firebase.abt.component

import com.google.firebase.components.ComponentContainer

class AbtComponent

object AbtRegistrar {
    @JvmStatic
    fun a(container: ComponentContainer): AbtComponent = AbtComponent()
}
