/*
 * Makes uithread.UiSchedulers available in this package under the name Schedulers.
 */
package threads

typealias Schedulers = uithread.UiSchedulers
