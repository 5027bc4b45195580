/*
 * Collects the keys of a list of SolveZoEntity into a set, so duplicate keys appear once.
 */
package app.lorvilio

import app.credits.bit.SolveZoEntity

object ExtractKeysLambda : (List<SolveZoEntity>) -> Set<String> {
    override fun invoke(p0: List<SolveZoEntity>): Set<String> {
        return p0.map(SolveZoEntity::key).toSet()
    }
}
