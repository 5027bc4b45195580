// Stand-in for kotlin-reflect's ClassifierDescriptor under its shortened name (kotlin-reflect's internals are not on the class path): its one user only keeps a reference.
package hl0

interface i_2
