// Stand-in for Navigation's NavArgs under its shortened name: it is the real interface.
package j5

typealias f_2 = androidx.navigation.NavArgs
