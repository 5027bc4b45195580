/*
 * Accepts a substituted argument when its type constructor is declared by a class or a type
 * parameter, and rejects it when there is no declaration descriptor.
 */
package app.typefilters

import app.types.ClassDescriptor
import descriptors.TypeParameterDescriptor
import app.types.KotlinType
import app.types.SubstitutedArgument

object ClassifierPredicate : (SubstitutedArgument) -> Boolean {
    override fun invoke(argument: SubstitutedArgument): Boolean {
        val type: KotlinType = argument
        val child = type.constructor.declarationDescriptor
        return child != null && (child is ClassDescriptor ||
                child is TypeParameterDescriptor)
    }
}
