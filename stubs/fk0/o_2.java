// Stand-in for Kotlin's Triple under its shortened name (fields a, b and c for first, second and third).
package fk0;

import java.io.Serializable;
import java.util.Objects;

public final class o_2<A, B, C> implements Serializable {
    public final A a;
    public final B b;
    public final C c;

    public o_2(A a, B b, C c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public A component1() {
        return a;
    }

    public B component2() {
        return b;
    }

    public C component3() {
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof o_2)) {
            return false;
        }
        o_2<?, ?, ?> t = (o_2<?, ?, ?>) o;
        return Objects.equals(a, t.a) && Objects.equals(b, t.b) && Objects.equals(c, t.c);
    }

    @Override
    public int hashCode() {
        // Objects.hash starts from 1, so this differs from kotlin.Triple's hash by 29791 (31
        // cubed).
        return Objects.hash(a, b, c);
    }

    @Override
    public String toString() {
        return new kotlin.Triple<A, B, C>(a, b, c).toString();
    }
}
