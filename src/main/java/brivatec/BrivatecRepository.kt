/*
 * tokenFlow holds getPublicToken's result after calling k, y, then I.
 */
package brivatec

class BrivatecRepository(val topUpBrivatecService: BrivatecApi) {
    val tokenFlow = topUpBrivatecService.getPublicToken()
            .k()
            .y()
            .I()
}
