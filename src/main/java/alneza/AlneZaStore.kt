/*
 * Contract for one stored flag marking a pending prompt, plus clearing.
 */
package alneza

import app.common2.Clearable

interface AlneZaStore : Clearable {
    fun clearOutstandingPrompt()
    fun markOutstandingPrompt()
    fun hasOutstandingPrompt(): Boolean
}
