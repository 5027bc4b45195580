/*
 * Turns a JSON object with a contacts array into a DMSResult of PhoneContact entries. Each entry
 * is tagged with the source "dms", gets a logo Uri and gets exactly one payment-provider brand. If
 * the input is null or has no contacts field, the result is an empty list instead of an error.
 */
package com.galnobex.network_2.response.contacts

import android.net.Uri

import androidx.compose.ui.platform.m2_2

import analytics.events.SharedUtils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull as j_2
import com.galnobex.network_2.model.ContactModel

import payment.provider.PaymentProvider

import contacts2.PhoneContact

import java.lang.reflect.Type
import java.util.ArrayList

class DMSResultDeserializer : JsonDeserializer<DMSResult> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): DMSResult {
        val jsonObject = json?.getAsJsonObject()
        // A response without the contacts key counts as having no contacts, so callers always get
        // a non-null list.
        if (jsonObject == null || (jsonObject as Any) is j_2 || !jsonObject.has("contacts")) {
            val result = ArrayList<PhoneContact>()
            return DMSResult(result)
        }
        val contactArray = jsonObject.get("contacts").getAsJsonArray()
        val result = ArrayList<PhoneContact>()
        for (contactObject in contactArray) {
            val contact = contactObject.getAsJsonObject()
            // Each element must have name, phoneNumber and logoId, because these reads do not use
            // safe calls; a missing key fails the whole parse, not just that contact.
            val name = contact.get("name").getAsString()
            val phoneNumber = contact.get("phoneNumber").getAsString()
            val relativeLogoUrl = contact.get("logoId").getAsString()
            // Contacts without a brand fall back to the default provider
            val brandId = contact.get("brandId")?.getAsString() ?: "PHYRE"
            val logoUrl: Uri = Uri.parse(m2_2.c(relativeLogoUrl))
            val newContact = PhoneContact(
                "dms",
                name,
                phoneNumber,
                logoUrl,
                null,
                null
            )
            // Enum valueOf throws for a brandId that matches no PaymentProvider constant, which
            // aborts the result for every contact.
            val brand = SharedUtils.singletonList(ContactModel.Brand(PaymentProvider.valueOf(brandId)))
            newContact.brands = brand
            result.add(newContact)
        }
        return DMSResult(result)
    }
}
