// Stand-in for Reactive Streams' Subscription under its shortened name: l = request.
package wo0;

public interface c_2 {
    void l(long n);

    void cancel();
}
