/*
 * Holds five resolution-related values and offers getters that read two of them from components.
 * The five-argument constructor stores its arguments directly, while the three-argument one reuses
 * a single Lazy for both delegate fields and builds typeResolver from the finished context. Both
 * getters assume components is a c_2; the cast fails for any other type.
 */
package javacontext

import app.analytics.a_2
import app.analytics.b_2
import hl0.b0_2
import tl0.c_2
import tl0.j_2
import vl0.d
import app.fallback.l_2

class JavaResolutionContext {
    val components: Any
    val typeParameterResolver: Any
    val delegate: Any
    val typeResolver: Any
    val delegateForDefaultTypeQualifiers: Any

    /**
     * third goes to delegateForDefaultTypeQualifiers and fourth to delegate, which is not the
     * order the fields are declared in.
     */
    constructor(first: a_2, second: b_2, third: b_2, fourth: b_2, fifth: b_2) {
        this.components = first
        this.typeParameterResolver = second
        this.delegateForDefaultTypeQualifiers = third
        this.delegate = fourth
        this.typeResolver = fifth
    }

    constructor(
      components: c_2,
      typeParameterResolver: j_2,
        delegateForDefaultTypeQualifiers: Lazy<*>
    ) {

        this.components = components
        this.typeParameterResolver = typeParameterResolver
        this.delegateForDefaultTypeQualifiers = delegateForDefaultTypeQualifiers
        // delegate and delegateForDefaultTypeQualifiers end up as the same Lazy instance.
        this.delegate = delegateForDefaultTypeQualifiers
        // typeResolver is assigned last, so d receives a context whose other four fields are
        // already set.
        this.typeResolver = d(this, typeParameterResolver)
    }

    fun getModuleDescriptor(): b0_2 {
        return (components as c_2).o
    }

    fun getStorageManager(): l_2 {
        return (components as c_2).a
    }
}
