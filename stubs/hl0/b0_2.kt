// Stand-in for kotlin-reflect's ModuleDescriptor under its shortened name (kotlin-reflect's internals are not on the class path): its one user only hands it on.
package hl0

interface b0_2
