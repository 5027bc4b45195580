// Stand-in for a library class under its shortened name whose real type its one caller (TaskDispatcher's task 22) does not show: only its nested e_2 is cast to.
package ig

open class k_2 {
    open class e_2
}
