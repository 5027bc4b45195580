/*
 * Default ifNotLogged supplier for authState; each call returns e_2.a.
 */
package auth

import pj0.e_2

val EmptyMaybeFallback: () -> e_2 = { e_2.a }
