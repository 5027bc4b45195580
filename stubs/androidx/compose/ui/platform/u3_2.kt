// Stand-in for Compose's ViewCompositionStrategy under its shortened name: b_2.a = DisposeOnViewTreeLifecycleDestroyed.
package androidx.compose.ui.platform

object u3_2 {
    object b_2 {
        @JvmField
        val a: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    }
}
