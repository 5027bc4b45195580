/*
 * Contract that turns a type alias reference into its expansion.
 */
package app.types

import app.diagnostics.TypeAliasReference

interface TypeAliasExpander {
    fun expand(reference: TypeAliasReference): TypeAliasExpansion
}
