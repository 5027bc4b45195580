// Stand-in for kotlin-reflect's SimpleType under its shortened name (kotlin-reflect's internals are not on the class path): its users only keep it in maps.
package app.types

interface m0_2
