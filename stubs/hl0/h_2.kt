// Stand-in for kotlin-reflect's classifier descriptor type that a member scope's classifier lookup returns, under its shortened name (kotlin-reflect's internals are not on the class path): its one user checks it is a class (hl0.e_2) and prints it.
package hl0

interface h_2
