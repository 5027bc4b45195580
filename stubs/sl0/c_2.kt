// Stand-in for kotlin-reflect's Java class descriptor under its shortened name (kotlin-reflect's internals are not on the class path): scope.composite only passes it on.
package sl0

interface c_2
