/*
 * Passes each ScopeHandler call on to a list of handlers, in list order, and joins their results.
 * In the collect calls, every handler adds its matches to the same collector supplied by the
 * caller or gets the same location. In the name calls, each handler's list is appended to one new
 * ArrayList. The handler list is always empty, so the collect calls do nothing and the name calls
 * return an empty list. That is why this class serves as ScopeHandler.empty.
 */
package scope.composite

import gm0.f_2
import hk0.a_2
import hl0.e_2
import javacontext.JavaResolutionContext
import sl0.c_2

class CompositeScopeHandler : ScopeHandler {
    private val handlers = emptyList<ScopeHandler>()

    override fun JavaResolutionContext.collectFunctions(
        thisDescriptor: e_2,
        name: f_2,
        collector: ArrayList<Any>,
    ) {
        handlers.forEach {
            // These methods are member extensions. with(it) makes the handler the dispatch
            // receiver, and the labelled this passes on the outer JavaResolutionContext as the
            // extension receiver.
            with(it) {
                this@collectFunctions.collectFunctions(
                    thisDescriptor,
                    name,
                    collector
                )
            }
        }
    }

    override fun JavaResolutionContext.collectProperties(
        thisDescriptor: e_2,
        name: f_2,
        location: a_2,
    ) {
        handlers.forEach {
            with(it) {
                this@collectProperties.collectProperties(
                    thisDescriptor,
                    name,
                    location
                )
            }
        }
    }

    override fun JavaResolutionContext.getFunctionNames(thisDescriptor: e_2): ArrayList<Any> =
        handlers.flatMapTo(arrayListOf()) {
            with(it) {
                this@getFunctionNames.getFunctionNames(thisDescriptor)
            }
        }

    override fun JavaResolutionContext.collectSyntheticFunctions(
        thisDescriptor: c_2,
        name: f_2,
        collector: ArrayList<Any>,
    ) {
        handlers.forEach {
            with(it) {
                this@collectSyntheticFunctions.collectSyntheticFunctions(
                    thisDescriptor,
                    name,
                    collector
                )
            }
        }
    }

    override fun JavaResolutionContext.collectClassifiers(
        thisDescriptor: e_2,
        collector: ArrayList<Any>,
    ) {
        handlers.forEach {
            with(it) {
                this@collectClassifiers.collectClassifiers(
                    thisDescriptor,
                    collector
                )
            }
        }
    }

    override fun JavaResolutionContext.getClassifierNames(thisDescriptor: e_2): ArrayList<Any> =
        handlers.flatMapTo(arrayListOf()) {
            with(it) {
                this@getClassifierNames.getClassifierNames(thisDescriptor)
            }
        }

    override fun JavaResolutionContext.getPropertyNames(thisDescriptor: c_2): ArrayList<Any> =
        handlers.flatMapTo(arrayListOf()) {
            with(it) {
                this@getPropertyNames.getPropertyNames(thisDescriptor)
            }
        }
}
