/*
 * Carries how a type is used, an optional set of type parameter descriptors and an optional
 * context, read through overridable getters plus a withDescriptor step.
 */
package app.types

import descriptors.TypeParameterDescriptor

// The base implementations only throw; subclasses supply the real values.
open class TypeUsageInfo(
    howThisTypeIsUsed: TypeUsage,
    private val descriptors: Set<TypeParameterDescriptor>?,
    context: TypeUsageContext?
) {
    open fun getUsage(): TypeUsage = throw NullPointerException()

    open fun withDescriptor(descriptor: TypeParameterDescriptor): TypeUsageInfo = throw NullPointerException()

    open fun getDescriptors(): Set<TypeParameterDescriptor> = throw NullPointerException()
    open fun getContext(): TypeUsageContext = throw NullPointerException()

    /**
     * hashCode also throws, so a base instance cannot serve as a hash set element or map key.
     */
    override fun hashCode(): Int = throw NullPointerException()

}
