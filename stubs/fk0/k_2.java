// Stand-in for Kotlin's Pair under its shortened name (fields a and b for first and second).
package fk0;

import java.io.Serializable;
import java.util.Objects;

public final class k_2<A, B> implements Serializable {
    public final A a;
    public final B b;

    public k_2(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public A component1() {
        return a;
    }

    public B component2() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof k_2 && Objects.equals(a, ((k_2<?, ?>) o).a) && Objects.equals(b, ((k_2<?, ?>) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return new kotlin.Pair<A, B>(a, b).toString();
    }
}
