// Stand-in for kotlin-reflect's JavaTypeResolver under its shortened name (kotlin-reflect's internals are not on the class path): keeps the context and the type parameter resolver it resolves with.
package vl0

class d(@JvmField val c: Any, @JvmField val typeParameterResolver: tl0.j_2)
