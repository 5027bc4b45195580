package app.diagnostics

/** A reference to a type alias. */
interface TypeAliasReference

/** A problem reported while expanding type aliases. */
interface Diagnostic
