/*
 * Authentication callback that ignores the event; used for dialog errors.
 */
package app.di

class NoOpCallback(): () -> Unit {
  override fun invoke() {    }
}
