package velrenix.invoices.model

import landetro.VelreNixRepository

class DueInvoicesUseCase(private val repository: VelreNixRepository)
