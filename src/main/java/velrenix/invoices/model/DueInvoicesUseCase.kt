/*
 * Holds a VelreNixRepository and declares no behaviour of its own.
 */
package velrenix.invoices.model

import landetro.VelreNixRepository

class DueInvoicesUseCase(val repository: VelreNixRepository)
