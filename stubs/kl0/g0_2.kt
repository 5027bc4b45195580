// Stand-in for kotlin-reflect's module descriptor implementation under its shortened name (kotlin-reflect's internals are not on the class path): its one user only keeps it and prints it.
package kl0

interface g0_2
