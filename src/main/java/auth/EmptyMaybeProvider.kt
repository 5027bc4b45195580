/*
 * Default ifLogged supplier for authState; each call returns e_2.a.
 */
package auth

import pj0.e_2

val EmptyMaybeProvider: () -> e_2 = { e_2.a }
