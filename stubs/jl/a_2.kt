// Stand-in for a library interface under its shortened name whose real type its one caller (TaskDispatcher's task 24) does not show: it takes one am.a_2 through d.
package jl

interface a_2 {
    fun d(item: am.a_2)
}
