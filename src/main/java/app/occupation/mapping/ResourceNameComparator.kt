package app.occupation.mapping

import ai.b_2

internal class ResourceNameComparator<in T>(private val dependencies: OccupationDependencies) : Comparator<String> {
    /**
     * Orders by the looked-up strings, not the keys; each comparison does two lookups.
     */
    override fun compare(lhs: String, rhs: String): Int {
        val rhsName = dependencies.resourceManager.getString(rhs)
        return b_2.t(dependencies.resourceManager.getString(lhs), rhsName)
    }
}
