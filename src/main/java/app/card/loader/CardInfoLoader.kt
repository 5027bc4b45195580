package app.card.loader

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Handler
import android.os.Looper
import java.io.IOException

/**
 * Reads the contactless payment card carried by an NFC intent (EMV over ISO-DEP): selects the
 * card's payment application, reads its records and reports number, network, expiry and holder
 * to the listener. An intent without a card starts nothing. Reading runs on its own thread; the
 * listener hears from it on the main thread, between enableCard and disableCard.
 */
class CardInfoLoader(private val callback: LoaderCallback) {

    interface Listener {
        fun enableCard()

        fun onCardDetailsEntered(cardNumber: String, cardType: String, expireDate: String, cardHolder: String?, cardHolderSuffix: String?)

        /** The card has a payment application but does not give its number over NFC. */
        fun onCardSaved()

        /** No payment application was found on the card. */
        fun onCardError()

        fun disableCard()
    }

    /** Who hears about the card, and the intent that carries it. */
    class LoaderCallback(val listener: Listener, val intent: Intent)

    private class Card(val aid: String, val number: String?, val expiry: String?, val name: String?)

    init {
        callback.intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.let { IsoDep.get(it) }?.let { read(it) }
    }

    private fun read(isoDep: IsoDep) {
        val listener = callback.listener
        val mainThread = Handler(Looper.getMainLooper())
        listener.enableCard()
        Thread {
            // A card taken away too early (IOException) reports nothing but the end.
            var moved = false
            val card = try {
                isoDep.connect()
                isoDep.use { readCard(it) }
            } catch (e: IOException) {
                moved = true
                null
            }
            mainThread.post {
                when {
                    moved -> Unit
                    card == null -> listener.onCardError()
                    card.number == null -> listener.onCardSaved()
                    else -> {
                        // EMV names read "SURNAME/FIRST MIDDLE.TITLE".
                        val name = card.name?.trim()?.takeIf { it.isNotEmpty() }
                        val holder = name?.substringBefore('.')?.split('/')?.reversed()?.joinToString(" ")?.trim()
                        val suffix = name?.substringAfter('.', "")?.trim()?.takeIf { it.isNotEmpty() }
                        listener.onCardDetailsEntered(card.number, cardType(card.aid), card.expiry.orEmpty(), holder, suffix)
                    }
                }
                listener.disableCard()
            }
        }.start()
    }

    private fun readCard(isoDep: IsoDep): Card? {
        val ppse = command(isoDep, "00A404000E325041592E5359532E444446303100") ?: return null
        for (aid in findAll(ppse, 0x4F)) {
            val aidHex = hex(aid)
            val fci = command(isoDep, "00A40400%02X%s00".format(aid.size, aidHex)) ?: continue
            // The options are answered with zeros of the lengths the card asks for (PDOL, 9F38).
            val pdolLength = findAll(fci, 0x9F38).firstOrNull()?.let { dolLength(it) } ?: 0
            val gpo = command(isoDep, "80A80000%02X83%02X%s00".format(pdolLength + 2, pdolLength, "00".repeat(pdolLength)))
            val records = ArrayList<ByteArray>()
            if (gpo != null) {
                records.add(gpo)
                // AFL: tag 94, or the bytes after the 2-byte AIP in a format-1 answer (tag 80).
                val afl = findAll(gpo, 0x94).firstOrNull() ?: findAll(gpo, 0x80).firstOrNull()?.let { it.copyOfRange(2, it.size) }
                if (afl != null) {
                    for (i in 0 until afl.size / 4) {
                        val sfi = (afl[i * 4].toInt() and 0xFF) shr 3
                        for (record in (afl[i * 4 + 1].toInt() and 0xFF)..(afl[i * 4 + 2].toInt() and 0xFF)) {
                            command(isoDep, "00B2%02X%02X00".format(record, (sfi shl 3) or 4))?.let { records.add(it) }
                        }
                    }
                }
            }
            val pan = records.firstNotNullOfOrNull { findAll(it, 0x5A).firstOrNull() }?.let { hex(it).trimEnd('F') }
            val track2 = records.firstNotNullOfOrNull { findAll(it, 0x57).firstOrNull() }?.let { hex(it) }
            val expiry = records.firstNotNullOfOrNull { findAll(it, 0x5F24).firstOrNull() }?.let { hex(it) }
                ?: track2?.substringAfter('D', "")?.takeIf { it.length >= 4 }
            val name = records.firstNotNullOfOrNull { findAll(it, 0x5F20).firstOrNull() }?.let { String(it, Charsets.US_ASCII) }
            return Card(
                aidHex,
                pan ?: track2?.substringBefore('D')?.takeIf { track2.contains('D') },
                // YYMM... becomes MM/20YY.
                expiry?.let { it.substring(2, 4) + "/20" + it.substring(0, 2) },
                name
            )
        }
        return null
    }

    /** The answer's data, or null unless the card answered 90 00. */
    private fun command(isoDep: IsoDep, apduHex: String): ByteArray? {
        val answer = isoDep.transceive(apduHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
        if (answer.size < 2 || answer[answer.size - 2] != 0x90.toByte() || answer[answer.size - 1] != 0.toByte()) return null
        return answer.copyOfRange(0, answer.size - 2)
    }

    /** The values of every BER-TLV field with this tag, searching inside constructed fields. */
    private fun findAll(data: ByteArray, wanted: Int): List<ByteArray> {
        val found = ArrayList<ByteArray>()
        var i = 0
        while (i < data.size) {
            val first = data[i].toInt() and 0xFF
            if (first == 0x00 || first == 0xFF) { i++; continue }
            var tag = first
            i++
            if (first and 0x1F == 0x1F) {
                while (i < data.size) {
                    val b = data[i++].toInt() and 0xFF
                    tag = (tag shl 8) or b
                    if (b and 0x80 == 0) break
                }
            }
            if (i >= data.size) break
            var length = data[i++].toInt() and 0xFF
            if (length and 0x80 != 0) {
                val count = length and 0x7F
                length = 0
                repeat(count) { if (i < data.size) length = (length shl 8) or (data[i++].toInt() and 0xFF) }
            }
            if (length < 0 || i + length > data.size) break
            val value = data.copyOfRange(i, i + length)
            if (tag == wanted) found.add(value)
            // Constructed fields (bit 6 of the first tag byte) hold further fields.
            if (first and 0x20 != 0) found.addAll(findAll(value, wanted))
            i += length
        }
        return found
    }

    /** Total data length a data-object list asks for (tags followed by one-byte lengths). */
    private fun dolLength(dol: ByteArray): Int {
        var total = 0
        var i = 0
        while (i < dol.size) {
            val first = dol[i++].toInt() and 0xFF
            if (first and 0x1F == 0x1F) while (i < dol.size && dol[i++].toInt() and 0x80 != 0) Unit
            if (i < dol.size) total += dol[i++].toInt() and 0xFF
        }
        return total
    }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun cardType(aid: String) = when {
        aid.startsWith("A000000003") -> "VISA"
        aid.startsWith("A000000004") -> "MASTER_CARD"
        aid.startsWith("A000000025") -> "AMERICAN_EXPRESS"
        aid.startsWith("A000000065") -> "JCB"
        aid.startsWith("A000000152") -> "DISCOVER"
        else -> "UNKNOWN"
    }
}
