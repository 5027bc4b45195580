package kyc2

import dj0.g_2

class KycDefaultsUseCase(private val kycRepository: KycRepository) {

    fun observeStatus(
        forceSync: Boolean = false,
        revalidate: Boolean = false,
        onlySubmittedFields: Boolean = true
    ): g_2<*> {
        // Flags map one to one: forceSync to forceRefresh, revalidate to skipValidation,
        // onlySubmittedFields to notifyUser.
        return kycRepository.submitKyc(
            forceRefresh = forceSync,
            skipValidation = revalidate,
            notifyUser = onlySubmittedFields
        )
    }
}
