// Stand-in for RxJava's FlowableSubscriber under its shortened name.
package dj0;

public interface j_2<T> extends wo0.b_2<T> {
}
