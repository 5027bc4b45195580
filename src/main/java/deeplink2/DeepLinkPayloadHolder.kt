/*
 * Wraps a Branch adapter, exposing it through its BranchConfig type.
 */
package deeplink2

import branch.BranchAdapter

class DeepLinkPayloadHolder(payload: BranchAdapter) {
    val payload: BranchConfig = payload
}
