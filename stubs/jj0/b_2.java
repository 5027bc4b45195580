// Stand-in for RxJava's DisposableContainer under its shortened name: a = add, b = remove, c = delete.
package jj0;

public interface b_2 {
    boolean a(gj0.b_2 d);

    boolean b(gj0.b_2 d);

    boolean c(gj0.b_2 d);
}
