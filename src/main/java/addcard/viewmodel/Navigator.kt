/*
 * Declares a class with no members or constructor arguments.
 */
package addcard.viewmodel

    class Navigator
