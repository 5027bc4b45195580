package app.types

/** Makes the types of the subtype checker T. */
interface TypeFactory<T>

/** The answer of a subtype check. */
interface SubtypeResult

/** What a type alias expands to. */
interface TypeAliasExpansion

/** The declaration whose annotations a type alias substitution carries. */
interface TypeAliasAnnotationOwner

/** How a type is used. */
interface TypeUsage

/** Where a type is used. */
interface TypeUsageContext
