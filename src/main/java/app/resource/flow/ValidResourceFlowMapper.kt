/*
 * Pairs the flowable with ResourceValidityFilter, then applies mapResource with
 * NonNullPassThrough; MapSuccessFunction passes that mapper only non-null success data, so its !!
 * never throws here.
 */
package app.resource.flow

import app.resource.Resource

object ValidResourceFlowMapper : (dj0.g_2<Resource<Any>>) -> dj0.g_2<Resource<Any>> {
    override fun invoke(flowable: dj0.g_2<Resource<Any>>): dj0.g_2<Resource<Any>> =
        oj0.s_2(flowable, ResourceValidityFilter()::invoke).mapResource(
            NonNullPassThrough
        )
}
