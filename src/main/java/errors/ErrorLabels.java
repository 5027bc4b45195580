package errors;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The error codes an error class is read for. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ErrorLabels {
    String[] value();
}
