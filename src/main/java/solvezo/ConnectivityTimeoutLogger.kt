/*
 * Logs one fixed timeout message and ignores the argument it receives.
 */
package solvezo

internal object ConnectivityTimeoutLogger : (wo0.c_2) -> Unit {
    override fun invoke(s: wo0.c_2) {
        dp0.a_2.a.h("connectivity flowable timed out.")
    }
}
