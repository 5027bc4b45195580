// Stand-in for MoEngage's event Properties (MoEngage is not on the class path): the attributes of one event.
package com.moengage.core

class Properties {
    val attributes = LinkedHashMap<String, Any?>()

    var isInteractive = true
        private set

    fun addAttribute(attributeName: String, attributeValue: Any?): Properties {
        attributes[attributeName] = attributeValue
        return this
    }

    fun setNonInteractive(): Properties {
        isInteractive = false
        return this
    }
}
