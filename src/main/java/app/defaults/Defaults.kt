/*
 * Declares an empty Defaults interface whose nested singleton DefaultImpl implements it.
 */
package app.defaults

interface Defaults {

    object DefaultImpl : Defaults

}
