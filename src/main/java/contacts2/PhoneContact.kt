/*
 * Models a contact with a libphonenumber PhoneNumber and its payment brands. It is built from a
 * parsed number, from a raw string parsed against the region, or as a copy. Equality and hashing
 * use only display name and number, and toContact converts it to the SDK Contact with an E.164
 * number.
 */
package contacts2

import android.net.Uri
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.galnobex.mpsdk.api.io.Contact
import com.galnobex.network_2.model.ContactModel
import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName as HttpFieldName

/**
 * Represents a phone contact.
 */
class PhoneContact : Serializable{
    companion object {
        private const val serialVersionUID: Long = -1525125157208955844L
    }
    @HttpFieldName("id") val id: String
    @HttpFieldName("display_name")val displayName: String?
    @HttpFieldName("photo_uri")val photoUri: Uri?
    @HttpFieldName("is_on_top") private var onTop: Boolean
    val regionCode:String?

    @HttpFieldName("phone_number")val phoneNumber: PhoneNumber
    var selectedBrand:ContactModel.Brand? = null
    @HttpFieldName("last_contacted") var lastContacted: Date?
    @HttpFieldName("brands") var brands:List<ContactModel.Brand>? = null


    @Throws(NumberParseException::class)
    constructor(id: String,
                displayName: String?,
                phoneNumber: PhoneNumber,
                photoUri: Uri?,
                regionCode :  String?,
                lastContacted : Date?
    ) {
        // displayName is typed nullable, but null is rejected here with IllegalArgumentException,
        // so every instance has a name.
        displayName ?: throw IllegalArgumentException("displayName cannot be null!")
        this.id=id
        this.displayName = displayName
        this.photoUri = photoUri
        this.onTop = false
        this.regionCode = regionCode
        this.phoneNumber = phoneNumber
        this.lastContacted = lastContacted
    }

    /**
     * libphonenumber parses the string against regionCode and throws NumberParseException when it
     * cannot. With a null regionCode, the string needs a leading + and country code.
     */
    @Throws(NumberParseException::class)
    constructor(
            id: String,
            displayName: String?,
            phoneNumber:String,
            photoUri: Uri?,
            regionCode: String?,
                lastContacted : Date?
    ) : this(
        id = id,
        displayName = displayName,
        phoneNumber = PhoneNumberUtil.getInstance().parse(phoneNumber, regionCode),
        photoUri = photoUri,
        regionCode = regionCode,
        lastContacted = lastContacted
    ) {
    }

    /**
     * A copy shares the source's brands list and fixes selectedBrand to the source's primaryBrand.
     */
    @Throws(NumberParseException::class)
    constructor ( phoneContact: PhoneContact )
            : this(
            id = phoneContact.id,
            displayName = phoneContact.displayName,
            phoneNumber = phoneContact.phoneNumber,
            photoUri = phoneContact.photoUri,
            regionCode = phoneContact.regionCode,
            lastContacted = phoneContact.lastContacted
    ){
        this.brands = phoneContact.brands
        this.selectedBrand = phoneContact.primaryBrand
    }

    /**
     * An explicitly selected brand wins; otherwise the first listed brand is used, or null when
     * there are none.
     */
    val primaryBrand: ContactModel.Brand? get() = selectedBrand ?: brands?.firstOrNull()
    val e164Number: String get() = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)

    fun hasBrands():Boolean = !brands.isNullOrEmpty();

    /**
     * hasBrands is false for both a null and an empty brand list.
     */
    fun toContact(): Contact{
        return Contact(id, displayName ?: "", e164Number, photoUri, hasBrands())
    }

    /**
     * Equal only to another PhoneContact with the same non-null display name and an equal number;
     * id, photo and brands are ignored, so grouping copies equal their originals. Any other type
     * falls back to identity and is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return when(other){
            is PhoneContact -> {
                return displayName?.let { it == other.displayName } ?: false && phoneNumber == other.phoneNumber
            }
            else ->  super.equals(other);
        }
    }

    /**
     * Hashes the same two fields that equals compares, so equal contacts hash alike.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }


}
