// Stand-in for RxJava's ErrorMode under its shortened name.
package xj0;

public enum e_2 {
    IMMEDIATE,
    BOUNDARY,
    END
}
