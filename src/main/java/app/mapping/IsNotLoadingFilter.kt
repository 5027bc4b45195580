package app.mapping

import app.resource.Resource
import app.resource.Status2

/**
 * Пропускает только ресурсы, которые уже не находятся в состоянии загрузки
 */
object IsNotLoadingFilter : (Resource<*>) -> Boolean {
    override fun invoke(res: Resource<*>): Boolean {
        // The identity check filters out only the LOADING instance itself.
        return res.status !== Status2.LOADING
    }
}
