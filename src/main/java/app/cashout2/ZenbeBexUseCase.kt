/*
 * Holds a ZenbeBexRepository as a public property and declares no operations of its own.
 */
package app.cashout2

import domain.ZenbeBexRepository

class ZenbeBexUseCase(val zenbeBexRepository: ZenbeBexRepository) {

}
