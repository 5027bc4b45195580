/*
 * Accepts a substituted argument only when its type constructor is declared by a type parameter
 * whose containing declaration is a class. A null descriptor or any other declaration gives false.
 */
package app.typefilters

import app.types.ClassDescriptor
import descriptors.TypeParameterDescriptor
import app.types.KotlinType
import app.types.SubstitutedArgument

object TypeAliasPredicate : (SubstitutedArgument) -> Boolean {
    override fun invoke(argument: SubstitutedArgument): Boolean {
        val type: KotlinType = argument
        val child = type.constructor.declarationDescriptor
        return child != null &&
                child is TypeParameterDescriptor &&
                child.containingDeclaration is ClassDescriptor
    }
}
