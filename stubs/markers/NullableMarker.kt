// Stand-in for kotlin-reflect's MemberScope under a renamed name (kotlin-reflect's internals are not on the class path): Empty = the shared empty scope, which its users leave out of scope lists.
package markers

interface NullableMarker {
    object Empty : NullableMarker
}
