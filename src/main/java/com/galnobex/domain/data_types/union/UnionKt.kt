/*
 * Extension helpers for the nested Union.U2 to Union.U5 case classes. Companion factories build a
 * case, and each fold dispatches on the runtime case, passing the wrapper and its value to one
 * lambda. Each mapX is written on top of fold and rewrites only the matching case. The any
 * property, ifValueIs and tap read the held value without naming the arity, by flattening every
 * case to a single Any? value.
 */
package com.galnobex.domain.data_types.union

/**
 * Each factory is declared on the Companion of its arity, so callers can write Union.U2.a(x); the
 * value's type is inferred from the argument.
 */
fun <T> Union.U2.Companion.a(value: T) = Union.U2.A(value)
fun <T> Union.U2.Companion.b(value: T) = Union.U2.B(value)
fun <T> Union.U3.Companion.a(value: T) = Union.U3.A(value)
fun <T> Union.U3.Companion.b(value: T) = Union.U3.B(value)
fun <T> Union.U3.Companion.c(value: T) = Union.U3.C(value)
fun <T> Union.U4.Companion.a(value: T) = Union.U4.A(value)
fun <T> Union.U4.Companion.b(value: T) = Union.U4.B(value)
fun <T> Union.U4.Companion.c(value: T) = Union.U4.C(value)
fun <T> Union.U4.Companion.d(value: T) = Union.U4.D(value)
fun <T> Union.U5.Companion.a(value: T) = Union.U5.A(value)
fun <T> Union.U5.Companion.b(value: T) = Union.U5.B(value)
fun <T> Union.U5.Companion.c(value: T) = Union.U5.C(value)
fun <T> Union.U5.Companion.d(value: T) = Union.U5.D(value)
fun <T> Union.U5.Companion.e(value: T) = Union.U5.E(value)


/**
 * The when has no else branch, so it relies on A and B being the only cases of U2. Exactly one
 * lambda runs, and it gets both the typed wrapper and its unwrapped value, which lets callers
 * return the wrapper itself without rebuilding it.
 */
inline fun <A, B, T> Union.U2<A, B>.fold(
    ifA: (Union.U2.A<A>, A) -> T,
    ifB: (Union.U2.B<B>, B) -> T
) = when (this) {
        is Union.U2.A -> ifA(this, value)
        is Union.U2.B -> ifB(this, value)
    }

/**
 * Same dispatch as the two-case fold; adding a case to U3 would need a new parameter here for the
 * when to stay exhaustive.
 */
inline fun <A, B, C, T> Union.U3<A, B, C>.fold(
    ifA: (Union.U3.A<A>, A) -> T,
    ifB: (Union.U3.B<B>, B) -> T,
    ifC: (Union.U3.C<C>, C) -> T
) = when (this) {
        is Union.U3.A -> ifA(this, value)
        is Union.U3.B -> ifB(this, value)
        is Union.U3.C -> ifC(this, value)
    }

inline fun <A, B, C, D, T> Union.U4<A, B, C, D>.fold(
    ifA: (Union.U4.A<A>, A) -> T,
    ifB: (Union.U4.B<B>, B) -> T,
    ifC: (Union.U4.C<C>, C) -> T,
    ifD: (Union.U4.D<D>, D) -> T
) = when (this) {
        is Union.U4.A -> ifA(this, value)
        is Union.U4.B -> ifB(this, value)
        is Union.U4.C -> ifC(this, value)
        is Union.U4.D -> ifD(this, value)
    }

inline fun <A, B, C, D, E, T> Union.U5<A, B, C, D, E>.fold(
    ifA: (Union.U5.A<A>, A) -> T,
    ifB: (Union.U5.B<B>, B) -> T,
    ifC: (Union.U5.C<C>, C) -> T,
    ifD: (Union.U5.D<D>, D) -> T,
    ifE: (Union.U5.E<E>, E) -> T
) = when (this) {
        is Union.U5.A -> ifA(this, value)
        is Union.U5.B -> ifB(this, value)
        is Union.U5.C -> ifC(this, value)
        is Union.U5.D -> ifD(this, value)
        is Union.U5.E -> ifE(this, value)
    }

/**
 * Returns the held value of any case of any arity as Any?, losing its static type; the when lists
 * all fourteen leaf cases and has no else branch.
 */
val Union.any: Any?
    get() = when (val union = this) {
        is Union.U2.A<*> -> union.value
        is Union.U2.B<*> -> union.value
        is Union.U3.A<*> -> union.value
        is Union.U3.B<*> -> union.value
        is Union.U3.C<*> -> union.value
        is Union.U4.A<*> -> union.value
        is Union.U4.B<*> -> union.value
        is Union.U4.C<*> -> union.value
        is Union.U4.D<*> -> union.value
        is Union.U5.A<*> -> union.value
        is Union.U5.B<*> -> union.value
        is Union.U5.C<*> -> union.value
        is Union.U5.D<*> -> union.value
        is Union.U5.E<*> -> union.value
    }

/**
 * The block runs only when the held value is an instance of T. A null value never reaches the
 * block, because ?.let skips null even when T is nullable.
 */
inline fun <reified T> Union.ifValueIs(block: T.() -> Unit) {
    this.any.takeIf { it is T }
        ?.let { block(it as T) }
}

/**
 * The cast is checked against the reified TapT, so it throws ClassCastException when the held
 * value is of another type, instead of returning null.
 */
inline fun <reified TapT> Union.tap(): TapT =
    this.any as TapT

/**
 * Only an A case is rebuilt with the mapped value; a B case is returned as the same instance, and
 * map is never called for it.
 */
inline fun <A, B, T> Union.U2<A, B>.mapA(map: A.() -> T): Union.U2<T, B> =
    fold(ifA = { _, a -> Union.U2.a(map(a)) }, ifB = { b, _ -> b })

inline fun <A, B, T> Union.U2<A, B>.mapB(map: B.() -> T): Union.U2<A, T> =
    fold(ifA = { a, _ -> a }, ifB = { _, b -> Union.U2.b(map(b)) })

/**
 * For example, Union.U3.b(5).mapA { this + 1 } takes the ifB branch and returns that same B(5),
 * while Union.U3.a(5).mapA { this + 1 } calls map on 5 and returns a new A(6).
 */
inline fun <A, B, C, T> Union.U3<A, B, C>.mapA(map: A.() -> T): Union.U3<T, B, C> =
    fold(
        ifA = { _, a -> Union.U3.a(map(a)) },
        ifB = { b, _ -> b },
        ifC = { c, _ -> c }
    )

inline fun <A, B, C, T> Union.U3<A, B, C>.mapB(map: B.() -> T): Union.U3<A, T, C> =
    fold(
        ifA = { a, _ -> a },
        ifB = { _, b -> Union.U3.b(map(b)) },
        ifC = { c, _ -> c }
    )

inline fun <A, B, C, T> Union.U3<A, B, C>.mapC(map: C.() -> T): Union.U3<A, B, T> =
    fold(
        ifA = { a, _ -> a },
        ifB = { b, _ -> b },
        ifC = { _, c -> Union.U3.c(map(c)) }
    )

/**
 * Same pattern as the smaller arities: the three non-A cases pass through untouched, so only their
 * type parameter for A changes.
 */
inline fun <A, B, C, D, T> Union.U4<A, B, C, D>.mapA(map: A.() -> T): Union.U4<T, B, C, D> =
    fold(
        ifA = { _, a -> Union.U4.a(map(a)) },
        ifB = { b, _ -> b },
        ifC = { c, _ -> c },
        ifD = { d, _ -> d }
    )

inline fun <A, B, C, D, T> Union.U4<A, B, C, D>.mapB(map: B.() -> T): Union.U4<A, T, C, D> =
    fold(
        ifA = { a, _ -> a },
        ifB = { _, b -> Union.U4.b(map(b)) },
        ifC = { c, _ -> c },
        ifD = { d, _ -> d }
    )

inline fun <A, B, C, D, T> Union.U4<A, B, C, D>.mapC(map: C.() -> T): Union.U4<A, B, T, D> =
    fold(
        ifA = { a, _ -> a },
        ifB = { b, _ -> b },
        ifC = { _, c -> Union.U4.c(map(c)) },
        ifD = { d, _ -> d }
    )

inline fun <A, B, C, D, T> Union.U4<A, B, C, D>.mapD(map: D.() -> T): Union.U4<A, B, C, T> =
    fold(
        ifA = { a, _ -> a },
        ifB = { b, _ -> b },
        ifC = { c, _ -> c },
        ifD = { _, d -> Union.U4.d(map(d)) }
    )

/**
 * map is called at most once, and only when the runtime case is A.
 */
inline fun <A, B, C, D, E, T> Union.U5<A, B, C, D, E>.mapA(map: A.() -> T): Union.U5<T, B, C, D, E> =
    fold(
        ifA = { _, a -> Union.U5.a(map(a)) },
        ifB = { b, _ -> b },
        ifC = { c, _ -> c },
        ifD = { d, _ -> d },
        ifE = { e, _ -> e }
    )

inline fun <A, B, C, D, E, T> Union.U5<A, B, C, D, E>.mapB(map: B.() -> T): Union.U5<A, T, C, D, E> =
    fold(
        ifA = { a, _ -> a },
        ifB = { _, b -> Union.U5.b(map(b)) },
        ifC = { c, _ -> c },
        ifD = { d, _ -> d },
        ifE = { e, _ -> e }
    )

inline fun <A, B, C, D, E, T> Union.U5<A, B, C, D, E>.mapC(map: C.() -> T): Union.U5<A, B, T, D, E> =
    fold(
        ifA = { a, _ -> a },
        ifB = { b, _ -> b },
        ifC = { _, c -> Union.U5.c(map(c)) },
        ifD = { d, _ -> d },
        ifE = { e, _ -> e }
    )

inline fun <A, B, C, D, E, T> Union.U5<A, B, C, D, E>.mapD(map: D.() -> T): Union.U5<A, B, C, T, E> =
    fold(
        ifA = { a, _ -> a },
        ifB = { b, _ -> b },
        ifC = { c, _ -> c },
        ifD = { _, d -> Union.U5.d(map(d)) },
        ifE = { e, _ -> e }
    )

/**
 * This is the last mapper; as in the others, a new instance is built only for the E case, and only
 * that case's type parameter is replaced by T.
 */
inline fun <A, B, C, D, E, T> Union.U5<A, B, C, D, E>.mapE(map: E.() -> T): Union.U5<A, B, C, D, T> =
    fold(
        ifA = { a, _ -> a },
        ifB = { b, _ -> b },
        ifC = { c, _ -> c },
        ifD = { d, _ -> d },
        ifE = { _, e -> Union.U5.e(map(e)) }
    )
