package com.galnobex.domain.data_types.union

/**
 * Position-named builders: the name picks the slot the value fills, the receiver
 * the arity; the other slots' types are given at the call site.
 */
fun <A, B> Union.U2.Companion.ofU2First(value: A): Union.U2<A, B> = Union.U2.A(value)
/** The value in slot one of a two-way union whose other slot is never filled. */
fun <A> Union.U2.Companion.toU2First(value: A): Union.U2<A, Nothing> = Union.U2.A(value)
fun <A, B> Union.U2.Companion.ofU2Second(value: B): Union.U2<A, B> = Union.U2.B(value)

fun <A, B, C> Union.U3.Companion.ofU2First(value: A): Union.U3<A, B, C> = Union.U3.A(value)
fun <A, B, C> Union.U3.Companion.ofU2Second(value: B): Union.U3<A, B, C> = Union.U3.B(value)
fun <A, B, C> Union.U3.Companion.ofU3Third(value: C): Union.U3<A, B, C> = Union.U3.C(value)

fun <A, B, C, D> Union.U4.Companion.ofU2First(value: A): Union.U4<A, B, C, D> = Union.U4.A(value)
fun <A, B, C, D> Union.U4.Companion.ofU2Second(value: B): Union.U4<A, B, C, D> = Union.U4.B(value)
fun <A, B, C, D> Union.U4.Companion.ofU3Third(value: C): Union.U4<A, B, C, D> = Union.U4.C(value)
fun <A, B, C, D> Union.U4.Companion.ofU4Fourth(value: D): Union.U4<A, B, C, D> = Union.U4.D(value)

fun <A, B, C, D, E> Union.U5.Companion.ofU2First(value: A): Union.U5<A, B, C, D, E> = Union.U5.A(value)
fun <A, B, C, D, E> Union.U5.Companion.ofU2Second(value: B): Union.U5<A, B, C, D, E> = Union.U5.B(value)
fun <A, B, C, D, E> Union.U5.Companion.ofU3Third(value: C): Union.U5<A, B, C, D, E> = Union.U5.C(value)
fun <A, B, C, D, E> Union.U5.Companion.ofU4Fourth(value: D): Union.U5<A, B, C, D, E> = Union.U5.D(value)
fun <A, B, C, D, E> Union.U5.Companion.ofU5Fifth(value: E): Union.U5<A, B, C, D, E> = Union.U5.E(value)
