// Stand-in for Kotlin's Function1 under its shortened name: the real kotlin.jvm.functions.Function1.
package rk0;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
