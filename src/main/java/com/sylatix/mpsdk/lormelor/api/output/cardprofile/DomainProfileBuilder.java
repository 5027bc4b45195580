/*
 * Turns a received card profile into the SDK's card objects. build picks the wrapper by profile
 * version and finds the ICC private key CRT components in the contactless data. When a KEK is
 * supplied and components exist, build hex-decodes them and has the crypto component re-encrypt
 * them under the local DEK; the card is then wrapped together with the result. The other methods
 * return interface views over record and alternate contactless JSON, which decode hex on each call
 * rather than up front.
 */
package com.sylatix.mpsdk.lormelor.api.output.cardprofile;

import card.profile.adapter.DigitizedCardImpl;
import cardprofile.adapter.DigitizedCardAdapter;

import com.sylatix.mpsdk.card.profile.AlternateContactlessPaymentDataJson;
import com.sylatix.mpsdk.card.profile.DigitizedCardProfile;
import com.sylatix.mpsdk.card.profile.IccPrivateKeyCrtComponentsJson;
import com.sylatix.mpsdk.card.profile.ProfileRecordJson;
import com.sylatix.mpsdk.card.profile.v1.ContactlessPaymentDataV1Json;
import com.sylatix.mpsdk.card.profile.v1.DigitizedCardProfileV1Json;
import com.sylatix.mpsdk.card.profile.v2.ContactlessPaymentDataV2Json;
import com.sylatix.mpsdk.card.profile.v2.DigitizedCardProfileV2Json;
import com.sylatix.mpsdk.componentinterface.AlternateContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.IccKekEncryptedKey;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.implementation.LocalDekDigitizedCard;
import com.sylatix.mpsdk.utils.bytes.ByteArray;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the SDK's card (DigitizedCard) from a card profile received from the remote management
 * server, moving the ICC private key under the local DEK when the server sent its KEK.
 */
public final class DomainProfileBuilder {

    /**
     * No instances; every method is static.
     */
    private DomainProfileBuilder() {
    }

    public static DigitizedCard build(DigitizedCardProfile profile, DekEncryptedData iccKek,
                                      RMKekEncryptedData encryptedDek, LormeLorCrypto crypto)
            throws GeneralSecurityException {
        DigitizedCard card;
        IccPrivateKeyCrtComponentsJson icc;
        // Any version other than V2 goes to the V1 branch, whose cast throws ClassCastException if
        // the object is not a V1 profile.
        if (profile.getProfileVersion() == ProfileVersion.V2) {
            DigitizedCardProfileV2Json v2 = (DigitizedCardProfileV2Json) profile;
            card = new DigitizedCardImpl(v2);
            ContactlessPaymentDataV2Json contactless = v2.mchipCardProfile.contactlessPaymentData;
            // Missing contactless data leaves icc null, which later skips the key exchange.
            icc = contactless == null ? null : contactless.protectedIccPrivateKeyCrtComponents;
        } else {
            DigitizedCardProfileV1Json v1 = (DigitizedCardProfileV1Json) profile;
            card = new DigitizedCardAdapter(v1);
            ContactlessPaymentDataV1Json contactless = v1.mppLiteModule.contactlessPaymentData;
            // V1 keeps the components under iccPrivateKeyCrtComponents in the lite module, whereas
            // V2 uses protectedIccPrivateKeyCrtComponents.
            icc = contactless == null ? null : contactless.iccPrivateKeyCrtComponents;
        }
        // Without both the KEK and the components there is nothing to move. The unwrapped card is
        // returned with no crypto call, and encryptedDek is not read.
        if (iccKek == null || icc == null) {
            return card;
        }
        // Each component is hex-decoded on its own, in the order U, P, Q, Dp, Dq. ByteArray.of
        // turns a null component into an empty array instead of throwing.
        IccKekEncryptedKey components = new IccKekEncryptedKey(ByteArray.of(icc.u).getBytes(),
                ByteArray.of(icc.p).getBytes(), ByteArray.of(icc.q).getBytes(),
                ByteArray.of(icc.dp).getBytes(), ByteArray.of(icc.dq).getBytes());
        // A GeneralSecurityException from the exchange propagates to the caller, and no card is
        // returned.
        return new LocalDekDigitizedCard(card, crypto.exchangeIccKekForLocalDek(iccKek, encryptedDek, components));
    }

    /**
     * Null input gives an empty list, never null. Otherwise there is one view per record, in input
     * order.
     */
    public static List<Records> buildRecords(ProfileRecordJson[] records) {
        List<Records> result = new ArrayList<>();
        if (records == null) {
            return result;
        }
        for (final ProfileRecordJson record : records) {
            result.add(new Records() {
                @Override
                public byte getRecordNumber() {
                    // Parsed on every call, so record number "0A" gives 10. A non-hex string
                    // throws NumberFormatException when this getter is called, not while the list
                    // is built.
                    return (byte) Integer.parseInt(record.recordNumber, 16);
                }

                @Override
                public byte[] getRecordValue() {
                    // Each call decodes anew and returns a fresh array, so a caller may wipe it
                    // without affecting later calls.
                    return ByteArray.of(record.recordValue).getBytes();
                }

                @Override
                public byte[] getSfi() {
                    return ByteArray.of(record.sfi).getBytes();
                }
            });
        }
        return result;
    }

    public static AlternateContactlessPaymentData buildAlternateContactlessPaymentData(
            final AlternateContactlessPaymentDataJson data) {
        // Null input gives null, unlike buildRecords, which gives an empty list.
        if (data == null) {
            return null;
        }
        // The view keeps a reference to the JSON object itself, so later changes to its fields
        // show up in later calls.
        return new AlternateContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                return ByteArray.of(data.aid).getBytes();
            }

            @Override
            public byte[] getCiacDecline() {
                return ByteArray.of(data.ciacDecline).getBytes();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return ByteArray.of(data.cvrMaskAnd).getBytes();
            }

            @Override
            public byte[] getPaymentFci() {
                return ByteArray.of(data.paymentFci).getBytes();
            }

            @Override
            public byte[] getgpoResponse() {
                return ByteArray.of(data.gpoResponse).getBytes();
            }
        };
    }

    /** The components as received (U P Q Dp Dq); usable once moved under the local DEK by build. */
    public static LocalDekEncryptedData buildIccComponents(IccPrivateKeyCrtComponentsJson icc) {
        if (icc == null) {
            return null;
        }
        // The components are joined in the order U, P, Q, Dp, Dq, each hex-decoded first. A null
        // component contributes zero bytes.
        ByteArray all = ByteArray.of(icc.u);
        all.append(ByteArray.of(icc.p)).append(ByteArray.of(icc.q)).append(ByteArray.of(icc.dp)).append(ByteArray.of(icc.dq));
        return new LocalDekEncryptedData(all.getBytes());
    }
}
