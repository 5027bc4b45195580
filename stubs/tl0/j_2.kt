// Stand-in for kotlin-reflect's TypeParameterResolver under its shortened name (kotlin-reflect's internals are not on the class path): its users only hand it on.
package tl0

interface j_2
