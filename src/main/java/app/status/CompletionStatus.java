/*
 * Two completion states; UNCOMPLETED has ordinal 0.
 */
package app.status;

public enum CompletionStatus {
    UNCOMPLETED,
    COMPLETED
}
