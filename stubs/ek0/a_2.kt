// Stand-in for javax.inject's Provider under its shortened name: hands on to javax.inject.Provider.
package ek0

fun interface a_2<T> : javax.inject.Provider<T>
