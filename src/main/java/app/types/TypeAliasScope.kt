/*
 * Holds one level of nested type alias expansion: the alias, the arguments it was given, and a map
 * from its type parameters to those arguments, linked to an enclosing scope.
 */
package app.types

import app.types.ClassDescriptor
import descriptors.TypeParameterDescriptor

class TypeAliasScope(
    val outerScope: TypeAliasScope?,
    val typeAliasDescriptor: ClassDescriptor,
    val arguments: List<TypeProjection>,
    val substitutionMap: Map<TypeParameterDescriptor, TypeProjection>
) {

    object Factory {
        fun create(
            outerScope: TypeAliasScope?,
            typeAliasDescriptor: ClassDescriptor,
            arguments: List<TypeProjection>
        ): TypeAliasScope {
            // Keys are each parameter's original descriptor; zip stops at the shorter list, so
            // surplus arguments or parameters are left out of the map.
            val typeParameters = typeAliasDescriptor.typeConstructor.parameters
            val originalParameters = typeParameters.map { it.original }
            return TypeAliasScope(
                outerScope,
                typeAliasDescriptor,
                arguments,
                originalParameters.zip(arguments).toMap()
            )
        }
    }

    /**
     * True when this scope or any outer one holds the alias; a null outer scope ends the search
     * with false.
     */
    fun containsDescriptor(descriptor: ClassDescriptor): Boolean {
        return typeAliasDescriptor == descriptor ||
                outerScope?.containsDescriptor(descriptor) == true
    }
}
