// Stand-in for a library class under its shortened name whose real type its one caller (TaskDispatcher's task 10) does not show: it is only cast to.
package v

open class j_2
