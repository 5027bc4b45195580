/*
 * Callback interface told when a type alias is used or expanded, when a type parameter is
 * substituted inside an outer type, and when a diagnostic arises. NoOpTypeAliasVisitor implements
 * every callback with an empty body, so passing it discards all these events.
 */
package app.types

import app.types.ClassDescriptor
import descriptors.TypeParameterDescriptor
import app.diagnostics.Diagnostic

interface TypeAliasVisitor {
    fun onTypeAliasUsed(typeAlias: ClassDescriptor)
    fun onTypeAliasExpanded(
        typeAlias: ClassDescriptor,
        substitutedArgument: SubstitutedArgument
    )

    /**
     * Receives the annotation owner, the enclosing type, the type that replaced the parameter, and
     * the parameter itself.
     */
    fun onTypeParameterSubstituted(
        owner: TypeAliasAnnotationOwner,
        outerType: KotlinType,
        substitutedType: KotlinType,
        parameter: TypeParameterDescriptor
    )

    fun onDiagnostic(diagnostic: Diagnostic)

    object NoOpTypeAliasVisitor : TypeAliasVisitor {
        override fun onTypeAliasUsed(typeAlias: ClassDescriptor) = Unit
        override fun onTypeAliasExpanded(
            typeAlias: ClassDescriptor,
            substitutedArgument: SubstitutedArgument
        ) {
        }

        override fun onTypeParameterSubstituted(
            owner: TypeAliasAnnotationOwner,
            outerType: KotlinType,
            substitutedType: KotlinType,
            parameter: TypeParameterDescriptor
        ) {
        }

        override fun onDiagnostic(diagnostic: Diagnostic) {
        }
    }
}
