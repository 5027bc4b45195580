package velrenix.invoices.model

import landetro.VelreNixRepository

class PaidInvoicesUseCase(private val repository: VelreNixRepository)
