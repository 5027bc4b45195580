// Stand-in for a kotlin-reflect descriptor type under its shortened name (kotlin-reflect's internals are not on the class path): app.navigation2 only extends it.
package hl0

interface r0_2
