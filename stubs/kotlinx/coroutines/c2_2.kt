// Stand-in for kotlinx.coroutines' StandaloneCoroutine (the Job that launch returns) under its shortened name.
package kotlinx.coroutines

typealias c2_2 = Job
