// Stand-in for Kotlin's Unit under its shortened name: the real kotlin.Unit.
package fk0

typealias x_2 = Unit
