package errors

/** Marks a successful result of type T. */
class Success<T>
