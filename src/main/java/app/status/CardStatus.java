/*
 * Card states; declaration order fixes the ordinals, starting with NONE at 0.
 */
package app.status;

public enum CardStatus {
    NONE,
    ACTIVATED,
    UNCOMPLETED,
    COMPLETED
}
