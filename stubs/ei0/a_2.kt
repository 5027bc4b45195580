// Stand-in for Dagger's Lazy under its shortened name: the real dagger.Lazy.
package ei0

typealias a_2<T> = dagger.Lazy<T>
