/*
 * Holds the SolveZoRepository it is given and exposes it unchanged as repository.
 */
package app.credits.calculator

import solvezo.SolveZoRepository

class SolveZoRepositoryHolder(solveZoRepository: SolveZoRepository) {
    val repository: SolveZoRepository = solveZoRepository
}
