/*
 * Lets this package name RxJava 3's CompositeDisposable without its full package.
 */
package disposables

typealias CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable
