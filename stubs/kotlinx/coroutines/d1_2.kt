// Stand-in for kotlinx.coroutines' GlobalScope under its shortened name: a is the scope itself.
package kotlinx.coroutines

object d1_2 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val a: CoroutineScope = GlobalScope
}
