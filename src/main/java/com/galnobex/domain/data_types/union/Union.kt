/*
 * Models tagged unions of two to five alternatives as sealed classes, with one data-class case per
 * position that holds a single value. Each case fixes its own position's type and sets the others
 * to Nothing, so with out variance it fits any union that shares that type. The asU methods widen
 * a union by matching on its case and passing the value, along with caller-chosen extra type
 * parameters, to a factory named on the larger union.
 */
package com.galnobex.domain.data_types.union

sealed interface Union {
    /**
     * Example: B(3) is a U2<Nothing, Int>, so it can be used where a U2<String, Int> is expected.
     */
    sealed class U2<out AT, out BT>: Union {
        data class A<T>(val value: T): U2<T, Nothing>()
        data class B<T>(val value: T): U2<Nothing, T>()

        companion object

        /**
         * The when needs no else branch because U2 is sealed with exactly the cases A and B.
         */
        fun <C> asU3() =
            when (this) {
                is A -> U3.ofU2First<AT, BT, C>(value)
                is B -> U3.ofU2Second<AT, BT, C>(value)
            }

        fun <C, D> asU4() =
            when (this) {
                is A -> U4.ofU2First<AT, BT, C, D>(value)
                is B -> U4.ofU2Second<AT, BT, C, D>(value)
            }

        fun <C, D, E> asU5() =
            when (this) {
                is A -> U5.ofU2First<AT, BT, C, D, E>(value)
                is B -> U5.ofU2Second<AT, BT, C, D, E>(value)
            }
    }

    sealed class U3<out AT, out BT, out CT>: Union {
        data class A<T>(val value: T): U3<T, Nothing, Nothing>()
        data class B<T>(val value: T): U3<Nothing, T, Nothing>()
        data class C<T>(val value: T): U3<Nothing, Nothing, T>()

        companion object

        /**
         * C is the only case routed to ofU3Third, while A and B go to the same factories that U2
         * uses.
         */
        fun <D> asU4() =
            when (this) {
                is A -> U4.ofU2First<AT, BT, CT, D>(value)
                is B -> U4.ofU2Second<AT, BT, CT, D>(value)
                is C -> U4.ofU3Third<AT, BT, CT, D>(value)
            }

        fun <D, E> asU5() =
            when (this) {
                is A -> U5.ofU2First<AT, BT, CT, D, E>(value)
                is B -> U5.ofU2Second<AT, BT, CT, D, E>(value)
                is C -> U5.ofU3Third<AT, BT, CT, D, E>(value)
            }
    }

    sealed class U4<out AT, out BT, out CT, out DT>: Union {
        data class A<T>(val value: T): U4<T, Nothing, Nothing, Nothing>()
        data class B<T>(val value: T): U4<Nothing, T, Nothing, Nothing>()
        data class C<T>(val value: T): U4<Nothing, Nothing, T, Nothing>()
        data class D<T>(val value: T): U4<Nothing, Nothing, Nothing, T>()

        companion object

        fun <E> asU5() =
            when (this) {
                is A -> U5.ofU2First<AT, BT, CT, DT, E>(value)
                is B -> U5.ofU2Second<AT, BT, CT, DT, E>(value)
                is C -> U5.ofU3Third<AT, BT, CT, DT, E>(value)
                is D -> U5.ofU4Fourth<AT, BT, CT, DT, E>(value)
            }
    }

    sealed class U5<out AT, out BT, out CT, out DT, out ET>: Union {
        data class A<T>(val value: T): U5<T, Nothing, Nothing, Nothing, Nothing>()
        data class B<T>(val value: T): U5<Nothing, T, Nothing, Nothing, Nothing>()
        data class C<T>(val value: T): U5<Nothing, Nothing, T, Nothing, Nothing>()
        data class D<T>(val value: T): U5<Nothing, Nothing, Nothing, T, Nothing>()
        data class E<T>(val value: T): U5<Nothing, Nothing, Nothing, Nothing, T>()

        /**
         * U5 is the widest union here, so it has no asU method.
         */
        companion object
    }
}
