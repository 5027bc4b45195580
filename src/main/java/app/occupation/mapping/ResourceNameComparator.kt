/*
 * Orders resource keys by the strings the resource provider returns for them; compareValues places
 * a key with no string before every key that has one.
 */
package app.occupation.mapping


internal class ResourceNameComparator<in T>(private val dependencies: OccupationDependencies) : Comparator<String> {
    override fun compare(lhs: String, rhs: String): Int {
        val rhsName = dependencies.resourceManager.getString(rhs)
        return compareValues(dependencies.resourceManager.getString(lhs), rhsName)
    }
}
