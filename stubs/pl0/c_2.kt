// Stand-in for kotlin-reflect's NoLookupLocation under its shortened name (kotlin-reflect's internals are not on the class path): the lookup location the built-ins lookup passes.
package pl0

enum class c_2 {
    FROM_BUILTINS,
}
