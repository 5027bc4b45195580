// Stand-in for Kotlin's Function0 under its shortened name: the real kotlin.jvm.functions.Function0.
package rk0;

public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
