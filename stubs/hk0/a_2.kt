// Stand-in for a kotlin-reflect internal type under its shortened name (kotlin-reflect's internals are not on the class path): scope.composite only passes it on.
package hk0

interface a_2
