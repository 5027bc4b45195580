/*
 * Lets this package name RxJava 3's Disposable without its full package.
 */
package disposables

typealias Disposable = io.reactivex.rxjava3.disposables.Disposable
