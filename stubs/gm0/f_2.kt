// Stand-in for kotlin-reflect's Name (a simple declaration name) under its shortened name (kotlin-reflect's internals are not on the class path): its users only pass it on or cast to it.
package gm0

class f_2
