// Stand-in for RxJava's CompletableSource under its shortened name: a = subscribe.
package dj0;

public interface f_2 {
    void a(d observer);
}
