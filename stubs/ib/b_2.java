// Stand-in for the shaded Dagger Factory (a javax.inject.Provider) under its shortened name: hands on to dagger.internal.Factory.
package ib;

public interface b_2<T> extends dagger.internal.Factory<T> {
}
