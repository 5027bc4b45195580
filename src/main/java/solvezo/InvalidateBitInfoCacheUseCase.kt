/*
 * Holds the repository whose invalidateBitStates RefreshBitStateOnResult calls before it
 * refetches.
 */
package solvezo

class InvalidateBitInfoCacheUseCase(val solveZoRepository: SolveZoRepository)
