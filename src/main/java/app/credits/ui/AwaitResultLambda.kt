/*
 * Invoking it runs the wrapped suspending block and returns its result.
 */
package app.credits.ui

class AwaitResultLambda(val block: suspend () -> Any?) {
  suspend operator fun invoke(): Any? = block()
}
