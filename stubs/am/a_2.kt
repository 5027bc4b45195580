// Stand-in for a library class under its shortened name whose real type its one caller (TaskDispatcher's task 24) does not show: the item handed to jl.a_2.d.
package am

open class a_2
