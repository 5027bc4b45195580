/*
 * A predicate that passes only vignette lists holding at least one item.
 */
package app.vignettes4

import com.galnobex.vignettes.domain.model.Vignette

internal object IsNotEmptyList : (List<Vignette>) -> Boolean {
    override fun invoke(list: List<Vignette>): Boolean = list.isNotEmpty()
}
