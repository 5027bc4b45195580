// Stand-in for a library counter interface under its shortened name: b counts one more.
package ui0

interface p1_2 {
    fun b()
}
