// Stand-in for a shortened outline of lowered Compose layout code: c closes a layout's content group, its node and its two outer groups.
package androidx.fragment.app

import androidx.compose.runtime.Composer

object n_2 {
    @JvmStatic
    fun c(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
