/*
 * Builds an ml0.i_2.a_2 from an xl0.l_2 argument that may be null.
 */
package app.navigation2

import ml0.i_2
import xl0.l_2

interface ViewModelFactory {

    fun create(argument: l_2?): i_2.a_2
}
