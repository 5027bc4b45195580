/*
 * Lookup hooks that run inside a JavaResolutionContext. The collect methods add the matches for a
 * name to a collector owned by the caller, and the get methods return lists of names.
 */
package scope.composite

import gm0.f_2
import hk0.a_2
import hl0.e_2
import javacontext.JavaResolutionContext
import sl0.c_2

interface ScopeHandler {
    fun JavaResolutionContext.collectFunctions(
        thisDescriptor: e_2,
        name: f_2,
        collector: ArrayList<Any>,
    )

    fun JavaResolutionContext.collectProperties(
        thisDescriptor: e_2,
        name: f_2,
        location: a_2,
    )

    fun JavaResolutionContext.collectSyntheticFunctions(
        thisDescriptor: c_2,
        name: f_2,
        collector: ArrayList<Any>,
    )

    fun JavaResolutionContext.collectClassifiers(
        thisDescriptor: e_2,
        collector: ArrayList<Any>,
    )

    fun JavaResolutionContext.getFunctionNames(thisDescriptor: e_2): ArrayList<Any>

    fun JavaResolutionContext.getClassifierNames(thisDescriptor: e_2): ArrayList<Any>

    fun JavaResolutionContext.getPropertyNames(thisDescriptor: c_2): ArrayList<Any>

    /**
     * A single shared CompositeScopeHandler with no handlers, so every hook does nothing or
     * returns an empty list.
     */
    companion object {
        val empty = CompositeScopeHandler()
    }
}
