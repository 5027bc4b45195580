/*
 * Converts card profile data between the DigitizedCard interface and a JSON byte form, using
 * flexjson for both reading and writing. Writing goes through getContent, which builds a fresh
 * instance from the card with the private constructor. That constructor copies the scalar fields
 * and then calls the assign methods, which turn each byte array into a string with buildValue and
 * each enum into its toString text. Reading goes through getCard, which deserializes the bytes
 * into another instance and returns anonymous interface implementations; these convert the stored
 * strings back to bytes and enums on every getter call. The contactless assign helpers all fill
 * the shared contactlessPaymentData field, so it must exist before they run.
 */
package com.sylatix.mpsdk.card.profile.sdk;

import com.sylatix.mpsdk.componentinterface.AlternateContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.CardAccountType;
import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.CardProductType;
import com.sylatix.mpsdk.componentinterface.CardUcafVersion;
import com.sylatix.mpsdk.componentinterface.CardUmdConfig;
import com.sylatix.mpsdk.componentinterface.CardholderValidator;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.componentinterface.TrackConstructionData;
import com.sylatix.mpsdk.componentinterface.WalletData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.utils.Utils;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DigitizedCard} JSON representation.
 */
public class DigitizedCardJson {

    /**
     * Card profile version.
     */
    @JSON(name = "version")
    public String profileVersion;

    /**
     * Digitized card Id.
     */
    @JSON(name = "digitizedCardId")
    public String digitizedCardId;

    /**
     * Card country code.
     */
    @JSON(name = "cardCountryCode")
    public String cardCountryCode;

    /**
     * PAN value.
     */
    @JSON(name = "pan")
    public String pan;

    /**
     * The account type.
     */
    @JSON(name = "accountType")
    public String accountType;

    /**
     * The product type.
     */
    @JSON(name = "productType")
    public String productType;

    /**
     * Flag to indicate whether or not a Transaction ID is required for transactions associated to this digitized card.
     */
    @JSON(name = "isTransactionIdRequired")
    public boolean isTransactionIdRequired;

    /**
     * Wallet Data containing information about the digitized card.
     */
    @JSON(name = "walletRelatedData")
    public CardWalletRelatedDataJson walletRelatedData;

    /**
     * Data for DSRP card transactions.
     */
    @JSON(name = "dsrpData")
    public CardDsrpDataJson dsrpData;

    /**
     * Data for Contactless card transactions.
     */
    @JSON(name = "contactlessPaymentData")
    public CardContactlessPaymentDataJson contactlessPaymentData;

    /**
     * Leaves every field at its default value, so the JSONDeserializer in getCard has an empty
     * instance to fill from the JSON names. getCard and getContent never read the fields of the
     * instance they are called on.
     */
    public DigitizedCardJson() {}

    /**
     * This method extracts alternate contactless payment data from the source.
     *
     * @param source Alternate contactless payment data.
     */
    private void assignAlternateContactlessData(final AlternateContactlessPaymentData source) {
        // A null source leaves alternateContactlessPaymentData unset, and
        // getAlternateContactlessPaymentData then reports null on the read side.
        if (source != null) {
            // Writes into contactlessPaymentData, so this method is only reached from
            // assignContactlessData after that field has been created; reaching it earlier would
            // hit a null reference.
            contactlessPaymentData.alternateContactlessPaymentData = new CardAlternateContactlessPaymentDataJson();
            contactlessPaymentData.alternateContactlessPaymentData.paymentFci = buildValue(source.getPaymentFci());
            contactlessPaymentData.alternateContactlessPaymentData.aid = buildValue(source.getAid());
            contactlessPaymentData.alternateContactlessPaymentData.ciacDecline = buildValue(source.getCiacDecline());
            contactlessPaymentData.alternateContactlessPaymentData.cvrMaskAnd = buildValue(source.getCvrMaskAnd());
            // The source getter is spelled getgpoResponse on this interface, unlike getGpoResponse
            // on ContactlessPaymentData.
            contactlessPaymentData.alternateContactlessPaymentData.gpoResponse = buildValue(source.getgpoResponse());
        }
    }

    /**
     * This method extracts contactless payment data from the source.
     *
     * @param source Contactless payment data.
     */
    private void assignContactlessData(final ContactlessPaymentData source) {
        // When the card has no contactless data, the field stays null and none of the nested
        // helpers run, because each of them writes into the object made on the next line.
        if (source != null) {
            contactlessPaymentData = new CardContactlessPaymentDataJson();
            contactlessPaymentData.cvrMaskAnd = buildValue(source.getCvrMaskAnd());
            contactlessPaymentData.ciacDeclineOnPpms = buildValue(source.getCiacDeclineOnPpms());
            contactlessPaymentData.ciacDecline = buildValue(source.getCiacDecline());
            contactlessPaymentData.aid = buildValue(source.getAid());
            // Copied as a plain number; the read side returns it unchanged, with no string
            // conversion.
            contactlessPaymentData.cdol1RelatedDataLength = source.getCdol1RelatedDataLength();
            // The enum is stored as its toString text. On reading, getCvmModel matches only
            // CARD_LIKE, CDCVM_ALWAYS and FLEXIBLE_CDCVM, maps a missing value to CDCVM_ALWAYS and
            // maps any other text to UNKNOWN.
            if (source.getCvmModel() != null) {
                contactlessPaymentData.cvmModel = source.getCvmModel().toString();
            }
            // Also stored as text. On reading, a missing value becomes ALWAYS_GENERATE_VALID_UMD,
            // while unrecognised text becomes GENERATE_VALID_UMD_ON_CDCVM, so the two fallbacks
            // differ.
            if (source.getUmdGeneration() != null) {
                contactlessPaymentData.umdGeneration = source.getUmdGeneration().toString();
            }
            contactlessPaymentData.gpoResponse = buildValue(source.getGpoResponse());
            // The key-components holder is dereferenced without a null check, so a contactless
            // source must supply it. Only its encrypted bytes are kept, and the read side wraps
            // them in a new LocalDekEncryptedData on each call.
            contactlessPaymentData.iccPrivateKeyCrtComponents = buildValue(source
                    .getIccPrivateKeyCrtComponents().getEncryptedData());
            contactlessPaymentData.paymentFci = buildValue(source.getPaymentFci());
            contactlessPaymentData.ppseFci = buildValue(source.getPpseFci());
            contactlessPaymentData.issuerApplicationData = buildValue(source.getIssuerApplicationData());
            contactlessPaymentData.pinIvCvc3Track2 = buildValue(source.getPinIvCvc3Track2());
            contactlessPaymentData.isTransitSupported = source.isTransitSupported();
            contactlessPaymentData.isUsAipMaskingSupported = source.isUsAipMaskingSupported();
            // These four calls must stay after the object is created above, because each one sets
            // a member of contactlessPaymentData. Each call skips its part when the source returns
            // null or, for records, an empty list.
            assignAlternateContactlessData(source.getAlternateContactlessPaymentData());
            assignTrack1ConstructionData(source.getTrack1ConstructionData());
            assignTrack2ConstructionData(source.getTrack2ConstructionData());
            assignRecords(source.getRecords());
        }
    }

    /**
     * This method extracts DSRP related data from the source.
     *
     * @param source DSRP related data.
     */
    private void assignDsrpData(final DsrpData source) {
        // Missing DSRP data leaves dsrpData null, and getDsrpData then returns null rather than an
        // empty implementation.
        if (source != null) {
            dsrpData = new CardDsrpDataJson();
            dsrpData.cvrMaskAnd = buildValue(source.getCvrMaskAnd());
            dsrpData.ciacDecline = buildValue(source.getCiacDecline());
            dsrpData.aip = buildValue(source.getAip());
            dsrpData.expiryDate = buildValue(source.getExpiryDate());
            dsrpData.issuerApplicationData = buildValue(source.getIssuerApplicationData());
            dsrpData.panSequenceNumber = buildValue(source.getPanSequenceNumber());
            dsrpData.par = buildValue(source.getPar());
            dsrpData.track2EquivalentData = buildValue(source.getTrack2EquivalentData());
            // The UCAF version is stored as text. Reading accepts V0 and V0_PLUS, and maps a
            // missing or any other value to V0.
            if (source.getUcafVersion() != null) {
                dsrpData.ucafVersion = source.getUcafVersion().toString();
            }
            if (source.getUmdGeneration() != null) {
                dsrpData.umdGeneration = source.getUmdGeneration().toString();
            }
            // Uses the same text form and read-side fallbacks as the contactless CVM model: a
            // missing value means CDCVM_ALWAYS and unknown text means UNKNOWN.
            if (source.getCvmModel() != null) {
                dsrpData.cvmModel = source.getCvmModel().toString();
            }
        }
    }

    /**
     * This method extracts records from the source.
     *
     * @param sources array of records.
     */
    private void assignRecords(final List<Records> sources) {
        // A null or empty list leaves records null. getRecords turns that back into an empty list,
        // so an empty list survives a round trip as empty.
        if (sources != null && !sources.isEmpty()) {
            // The array is sized from the list and i walks it in iteration order, so record order
            // in the JSON matches the source list; for example, three records fill slots 0, 1 and
            // 2.
            final CardRecordsJson[] records = new CardRecordsJson[sources.size()];
            int i = 0;
            for (Records source : sources) {
                records[i] = new CardRecordsJson();
                // Each element is dereferenced, so the list must not hold null entries.
                records[i].recordNumber = source.getRecordNumber();
                records[i].sfi = buildValue(source.getSfi());
                records[i].recordValue = buildValue(source.getRecordValue());
                i++;
            }
            // Needs contactlessPaymentData to exist already; this holds because
            // assignContactlessData creates it before calling here.
            contactlessPaymentData.records = records;
        }
    }

    /**
     * This method extracts track related data from the source.
     *
     * @param source Track related data.
     */
    private void assignTrack1ConstructionData(final TrackConstructionData source) {
        // Track 1 and track 2 data share one JSON type, CardTrackConstructionDataJson, and the two
        // helpers differ only in which member they fill.
        if (source != null) {
            contactlessPaymentData.track1ConstructionData = new CardTrackConstructionDataJson();
            contactlessPaymentData.track1ConstructionData.nAtc = buildValue(source.getNAtc());
            contactlessPaymentData.track1ConstructionData.pUnAtc = buildValue(source.getPUnAtc());
            contactlessPaymentData.track1ConstructionData.pCvc3 = buildValue(source.getPCvc3());
            contactlessPaymentData.track1ConstructionData.trackData = buildValue(source.getTrackData());
        }
    }

    /**
     * This method extracts track related data from the source.
     *
     * @param source Track related data.
     */
    private void assignTrack2ConstructionData(final TrackConstructionData source) {
        // Mirrors assignTrack1ConstructionData for the track2ConstructionData member. A null
        // source leaves that member unset, and getTrack2ConstructionData then returns null.
        if (source != null) {
            contactlessPaymentData.track2ConstructionData = new CardTrackConstructionDataJson();
            contactlessPaymentData.track2ConstructionData.nAtc = buildValue(source.getNAtc());
            contactlessPaymentData.track2ConstructionData.pUnAtc = buildValue(source.getPUnAtc());
            contactlessPaymentData.track2ConstructionData.pCvc3 = buildValue(source.getPCvc3());
            contactlessPaymentData.track2ConstructionData.trackData = buildValue(source.getTrackData());
        }
    }

    /**
     * This method extracts wallet related data from the source.
     *
     * @param source Wallet related data.
     */
    private void assignWalletRelatedData(final WalletData source) {
        // Fills only the validator and the two timeouts. Account and product type are taken from
        // the card's WalletData in the private constructor and are kept as top-level fields
        // instead.
        if (source != null) {
            walletRelatedData = new CardWalletRelatedDataJson();
            if (source.getCardholderValidator() != null) {
                // Stored as text. On reading, LOCALLY_VERIFIED_CDCVM and MOBILE_PIN are
                // recognised, and a missing or any other value falls back to MOBILE_PIN.
                walletRelatedData.cardholderValidator = source.getCardholderValidator().toString();
            }
            walletRelatedData.cvmResetTimeout = source.getCvmResetTimeout();
            walletRelatedData.dualTapResetTimeout = source.getDualTapResetTimeout();
        }
    }

    /**
     * Turns a byte array into its string form with Utils.fromByteArrayToHexString. Null and
     * zero-length arrays both become null, so an empty array is written the same way as an absent
     * one and the two cannot be told apart on reading.
     */
    private String buildValue(final byte[] value) {
        return ((value == null) || (value.length == 0)) ? null : Utils.fromByteArrayToHexString(value);
    }

    /**
     * Builds a digitized card entity from JSON.
     *
     * @param content JSON payload.
     * @return {@link DigitizedCard} implementation.
     */
    public DigitizedCard getCard(final byte[] content) {

        // Reads input JSON
        final DigitizedCardJson digitizedCardJson = new JSONDeserializer<DigitizedCardJson>().deserialize(
                new String(content), DigitizedCardJson.class);

        // The input was decoded with new String(content), which uses the platform default charset.
        // The returned card keeps a reference to the deserialized instance and converts values
        // only when a getter is called. Each call therefore converts again and returns new arrays
        // and new nested wrapper objects.
        return new DigitizedCard() {

            @Override
            public byte[] getCardCountryCode() {
                // Like most byte getters here, this passes the stored string straight to
                // Utils.fromHexStringToByteArray. By contrast, getCiacDecline and a few others
                // test the stored value for null first.
                return Utils.fromHexStringToByteArray(digitizedCardJson.cardCountryCode);
            }

            @Override
            public ContactlessPaymentData getContactlessPaymentData() {
                // Captured once per call in a final local so the nested wrapper can read it; a
                // profile with no contactless section gives null rather than an empty
                // implementation.
                final CardContactlessPaymentDataJson contactlessPaymentData = digitizedCardJson.contactlessPaymentData;
                if (contactlessPaymentData == null) {
                    return null;
                }

                return new ContactlessPaymentData() {

                    @Override
                    public byte[] getAid() {
                        return Utils.fromHexStringToByteArray(contactlessPaymentData.aid);
                    }

                    @Override
                    public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
                        // Null when the profile had no alternate contactless section, matching
                        // assignAlternateContactlessData, which writes one only for a non-null
                        // source.
                        final CardAlternateContactlessPaymentDataJson alternateContactlessPaymentData =
                                contactlessPaymentData.alternateContactlessPaymentData;
                        if (alternateContactlessPaymentData == null) {
                            return null;
                        }

                        return new AlternateContactlessPaymentData() {

                            @Override
                            public byte[] getAid() {
                                return Utils.fromHexStringToByteArray(alternateContactlessPaymentData.aid);
                            }

                            @Override
                            public byte[] getCiacDecline() {
                                // The null test returns null directly for a missing value instead
                                // of passing null to the converter. The same pattern is used by
                                // every ciacDecline, cvrMaskAnd, ciacDeclineOnPpms and par getter
                                // in this file.
                                return ((alternateContactlessPaymentData.ciacDecline == null) ? null
                                        : Utils.fromHexStringToByteArray(alternateContactlessPaymentData.ciacDecline));
                            }

                            @Override
                            public byte[] getCvrMaskAnd() {
                                return Utils.fromHexStringToByteArray(alternateContactlessPaymentData.cvrMaskAnd);
                            }

                            @Override
                            public byte[] getPaymentFci() {
                                return Utils.fromHexStringToByteArray(alternateContactlessPaymentData.paymentFci);
                            }

                            @Override
                            public byte[] getgpoResponse() {
                                return Utils.fromHexStringToByteArray(alternateContactlessPaymentData.gpoResponse);
                            }
                        };
                    }

                    @Override
                    public int getCdol1RelatedDataLength() {
                        return contactlessPaymentData.cdol1RelatedDataLength;
                    }

                    @Override
                    public byte[] getCiacDecline() {
                        return ((contactlessPaymentData.ciacDecline == null) ? null
                                : Utils.fromHexStringToByteArray(contactlessPaymentData.ciacDecline));
                    }

                    @Override
                    public byte[] getCiacDeclineOnPpms() {
                        return ((contactlessPaymentData.ciacDeclineOnPpms == null) ? null
                                : Utils.fromHexStringToByteArray(contactlessPaymentData.ciacDeclineOnPpms));
                    }

                    @Override
                    public CardCvmModel getCvmModel() {
                        // Comparison is exact and case-sensitive. For example, "card_like" is not
                        // matched and yields UNKNOWN, while a missing field yields CDCVM_ALWAYS.
                        if (contactlessPaymentData.cvmModel == null) {
                            return CardCvmModel.CDCVM_ALWAYS;
                        } else if (contactlessPaymentData.cvmModel.equals("CARD_LIKE")) {
                            return CardCvmModel.CARD_LIKE;
                        } else if (contactlessPaymentData.cvmModel.equals("CDCVM_ALWAYS")) {
                            return CardCvmModel.CDCVM_ALWAYS;
                        } else if (contactlessPaymentData.cvmModel.equals("FLEXIBLE_CDCVM")) {
                            return CardCvmModel.FLEXIBLE_CDCVM;
                        }

                        return CardCvmModel.UNKNOWN;
                    }

                    @Override
                    public byte[] getCvrMaskAnd() {
                        return ((contactlessPaymentData.cvrMaskAnd == null) ? null
                                : Utils.fromHexStringToByteArray(contactlessPaymentData.cvrMaskAnd));
                    }

                    @Override
                    public byte[] getGpoResponse() {
                        // Unlike getCvrMaskAnd just above, this makes no null test before
                        // decoding.
                        return Utils.fromHexStringToByteArray(contactlessPaymentData.gpoResponse);
                    }

                    @Override
                    public LocalDekEncryptedData getIccPrivateKeyCrtComponents() {
                        // Builds a new LocalDekEncryptedData around the decoded bytes on each
                        // call; the stored field is not tested for null here.
                        return new LocalDekEncryptedData(Utils.fromHexStringToByteArray(contactlessPaymentData
                                .iccPrivateKeyCrtComponents));
                    }

                    @Override
                    public byte[] getIssuerApplicationData() {
                        return Utils.fromHexStringToByteArray(contactlessPaymentData.issuerApplicationData);
                    }

                    @Override
                    public byte[] getPaymentFci() {
                        return Utils.fromHexStringToByteArray(contactlessPaymentData.paymentFci);
                    }

                    @Override
                    public byte[] getPinIvCvc3Track2() {
                        return Utils.fromHexStringToByteArray(contactlessPaymentData.pinIvCvc3Track2);
                    }

                    @Override
                    public byte[] getPpseFci() {
                        return Utils.fromHexStringToByteArray(contactlessPaymentData.ppseFci);
                    }

                    @Override
                    public List<Records> getRecords() {
                        // A fresh list is built on every call, so callers may change it without
                        // affecting the stored records. A missing records array gives an empty
                        // list, not null.
                        final List<Records> records = new ArrayList<Records>();
                        if (contactlessPaymentData.records == null) {
                            return records;
                        }
                        for (final CardRecordsJson cardRecords : contactlessPaymentData.records) {
                            // Each wrapper captures its own CardRecordsJson element, so its
                            // getters read and decode only that element's fields, once per call.
                            records.add(new Records() {
                                @Override
                                public byte getRecordNumber() {
                                    // The cast keeps only the low eight bits of the stored number;
                                    // for example, a stored 200 reads back as -56. Values written
                                    // from a byte by assignRecords come back unchanged.
                                    return (byte) cardRecords.recordNumber;
                                }

                                @Override
                                public byte[] getRecordValue() {
                                    return Utils.fromHexStringToByteArray(cardRecords.recordValue);
                                }

                                @Override
                                public byte[] getSfi() {
                                    return Utils.fromHexStringToByteArray(cardRecords.sfi);
                                }
                            });
                        }
                        return records;
                    }

                    @Override
                    public TrackConstructionData getTrack1ConstructionData() {
                        // The track 1 and track 2 wrappers decode the same four members from
                        // different stored objects, each captured in a final local before its
                        // wrapper is created.
                        final CardTrackConstructionDataJson track1ConstructionData =
                                contactlessPaymentData.track1ConstructionData;
                        if (track1ConstructionData == null) {
                            return null;
                        }

                        return new TrackConstructionData() {

                            @Override
                            public byte[] getNAtc() {
                                return Utils.fromHexStringToByteArray(track1ConstructionData.nAtc);
                            }

                            @Override
                            public byte[] getPCvc3() {
                                return Utils.fromHexStringToByteArray(track1ConstructionData.pCvc3);
                            }

                            @Override
                            public byte[] getPUnAtc() {
                                return Utils.fromHexStringToByteArray(track1ConstructionData.pUnAtc);
                            }

                            @Override
                            public byte[] getTrackData() {
                                return Utils.fromHexStringToByteArray(track1ConstructionData.trackData);
                            }
                        };
                    }

                    @Override
                    public TrackConstructionData getTrack2ConstructionData() {
                        final CardTrackConstructionDataJson track2ConstructionData =
                                contactlessPaymentData.track2ConstructionData;
                        if (track2ConstructionData == null) {
                            return null;
                        }

                        return new TrackConstructionData() {

                            @Override
                            public byte[] getNAtc() {
                                return Utils.fromHexStringToByteArray(track2ConstructionData.nAtc);
                            }

                            @Override
                            public byte[] getPCvc3() {
                                return Utils.fromHexStringToByteArray(track2ConstructionData.pCvc3);
                            }

                            @Override
                            public byte[] getPUnAtc() {
                                return Utils.fromHexStringToByteArray(track2ConstructionData.pUnAtc);
                            }

                            @Override
                            public byte[] getTrackData() {
                                return Utils.fromHexStringToByteArray(track2ConstructionData.trackData);
                            }
                        };
                    }

                    @Override
                    public CardUmdConfig getUmdGeneration() {
                        // Same mapping as the DSRP getUmdGeneration: a missing value gives
                        // ALWAYS_GENERATE_VALID_UMD, and text matching none of the three names
                        // gives GENERATE_VALID_UMD_ON_CDCVM. For example,
                        // "always_generate_valid_umd" in lower case yields
                        // GENERATE_VALID_UMD_ON_CDCVM.
                        if (contactlessPaymentData.umdGeneration == null) {
                            return CardUmdConfig.ALWAYS_GENERATE_VALID_UMD;
                        } else if (contactlessPaymentData.umdGeneration.equals("GENERATE_VALID_UMD_ON_CDCVM")) {
                            return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
                        } else if (contactlessPaymentData.umdGeneration.equals("ALWAYS_GENERATE_RANDOM_UMD")) {
                            return CardUmdConfig.ALWAYS_GENERATE_RANDOM_UMD;
                        } else if (contactlessPaymentData.umdGeneration.equals("ALWAYS_GENERATE_VALID_UMD")) {
                            return CardUmdConfig.ALWAYS_GENERATE_VALID_UMD;
                        } else {
                            return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
                        }
                    }

                    @Override
                    public boolean isTransitSupported() {
                        return contactlessPaymentData.isTransitSupported;
                    }

                    @Override
                    public boolean isUsAipMaskingSupported() {
                        return contactlessPaymentData.isUsAipMaskingSupported;
                    }
                };
            }

            @Override
            public byte[] getDigitizedCardId() {
                return Utils.fromHexStringToByteArray(digitizedCardJson.digitizedCardId);
            }

            @Override
            public DsrpData getDsrpData() {
                // dsrpData is read from the deserialized instance on each getter call rather than
                // captured in a local, as the contactless wrapper does.
                if (digitizedCardJson.dsrpData == null) {
                    return null;
                }

                return new DsrpData() {

                    @Override
                    public byte[] getAip() {
                        return Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.aip);
                    }

                    @Override
                    public byte[] getCiacDecline() {
                        return ((digitizedCardJson.dsrpData.ciacDecline == null) ? null
                                : Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.ciacDecline));
                    }

                    @Override
                    public CardCvmModel getCvmModel() {
                        if (digitizedCardJson.dsrpData.cvmModel == null) {
                            return CardCvmModel.CDCVM_ALWAYS;
                        } else if (digitizedCardJson.dsrpData.cvmModel.equals("CARD_LIKE")) {
                            return CardCvmModel.CARD_LIKE;
                        } else if (digitizedCardJson.dsrpData.cvmModel.equals("CDCVM_ALWAYS")) {
                            return CardCvmModel.CDCVM_ALWAYS;
                        } else if (digitizedCardJson.dsrpData.cvmModel.equals("FLEXIBLE_CDCVM")) {
                            return CardCvmModel.FLEXIBLE_CDCVM;
                        }

                        return CardCvmModel.UNKNOWN;
                    }

                    @Override
                    public byte[] getCvrMaskAnd() {
                        return ((digitizedCardJson.dsrpData.cvrMaskAnd == null) ? null
                                : Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.cvrMaskAnd));
                    }

                    @Override
                    public byte[] getExpiryDate() {
                        return Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.expiryDate);
                    }

                    @Override
                    public byte[] getIssuerApplicationData() {
                        return Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.issuerApplicationData);
                    }

                    @Override
                    public byte[] getPanSequenceNumber() {
                        return Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.panSequenceNumber);
                    }

                    @Override
                    public byte[] getPar() {
                        return ((digitizedCardJson.dsrpData.par == null) ? null
                                : Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.par));
                    }

                    @Override
                    public byte[] getTrack2EquivalentData() {
                        return Utils.fromHexStringToByteArray(digitizedCardJson.dsrpData.track2EquivalentData);
                    }

                    @Override
                    public CardUcafVersion getUcafVersion() {
                        // Only the exact texts V0 and V0_PLUS are recognised; everything else,
                        // including null, resolves to V0.
                        if (digitizedCardJson.dsrpData.ucafVersion == null) {
                            return CardUcafVersion.V0;
                        } else if (digitizedCardJson.dsrpData.ucafVersion.equals("V0")) {
                            return CardUcafVersion.V0;
                        } else if (digitizedCardJson.dsrpData.ucafVersion.equals("V0_PLUS")) {
                            return CardUcafVersion.V0_PLUS;
                        } else {
                            return CardUcafVersion.V0;
                        }
                    }

                    @Override
                    public CardUmdConfig getUmdGeneration() {
                        if (digitizedCardJson.dsrpData.umdGeneration == null) {
                            return CardUmdConfig.ALWAYS_GENERATE_VALID_UMD;
                        } else if (digitizedCardJson.dsrpData.umdGeneration.equals("GENERATE_VALID_UMD_ON_CDCVM")) {
                            return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
                        } else if (digitizedCardJson.dsrpData.umdGeneration.equals("ALWAYS_GENERATE_RANDOM_UMD")) {
                            return CardUmdConfig.ALWAYS_GENERATE_RANDOM_UMD;
                        } else if (digitizedCardJson.dsrpData.umdGeneration.equals("ALWAYS_GENERATE_VALID_UMD")) {
                            return CardUmdConfig.ALWAYS_GENERATE_VALID_UMD;
                        } else {
                            return CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
                        }
                    }
                };
            }

            @Override
            public byte[] getPan() {
                return Utils.fromHexStringToByteArray(digitizedCardJson.pan);
            }

            @Override
            public ProfileVersion getVersion() {
                // equalsIgnoreCase is called on the stored version, so the profile must include a
                // version field. "1.0" in any letter case maps to V1, and every other text, such
                // as "2.0" or "1.1", maps to V2.
                if (digitizedCardJson.profileVersion.equalsIgnoreCase("1.0")) {
                    return ProfileVersion.V1;
                } else {
                    return ProfileVersion.V2;
                }
            }

            @Override
            public WalletData getWalletData() {

                // A wrapper is returned even when the JSON has no wallet section. getAccountType
                // and getProductType read top-level fields and still work, but the other three
                // getters dereference walletRelatedData and need it present.
                return new WalletData() {

                    @Override
                    public CardAccountType getAccountType() {
                        if (digitizedCardJson.accountType == null) {
                            return CardAccountType.UNKNOWN;
                        } else if (digitizedCardJson.accountType.equals("DEBIT")) {
                            return CardAccountType.DEBIT;
                        } else if (digitizedCardJson.accountType.equals("UNKNOWN")) {
                            return CardAccountType.UNKNOWN;
                        } else if (digitizedCardJson.accountType.equals("CREDIT")) {
                            return CardAccountType.CREDIT;
                        } else {
                            return CardAccountType.UNKNOWN;
                        }
                    }

                    @Override
                    public CardholderValidator getCardholderValidator() {
                        // A missing validator and an unrecognised one both fall back to
                        // MOBILE_PIN.
                        if (digitizedCardJson.walletRelatedData.cardholderValidator == null) {
                            return CardholderValidator.MOBILE_PIN;
                        } else if (digitizedCardJson.walletRelatedData.cardholderValidator
                                .equals("LOCALLY_VERIFIED_CDCVM")) {
                            return CardholderValidator.LOCALLY_VERIFIED_CDCVM;
                        } else if (digitizedCardJson.walletRelatedData.cardholderValidator
                                .equals("MOBILE_PIN")) {
                            return CardholderValidator.MOBILE_PIN;
                        } else {
                            return CardholderValidator.MOBILE_PIN;
                        }
                    }

                    @Override
                    public int getCvmResetTimeout() {
                        return digitizedCardJson.walletRelatedData.cvmResetTimeout;
                    }

                    @Override
                    public int getDualTapResetTimeout() {
                        return digitizedCardJson.walletRelatedData.dualTapResetTimeout;
                    }

                    @Override
                    public CardProductType getProductType() {
                        // Five exact names are recognised. Null or any other text, such as
                        // "Prepaid" in mixed case, yields UNKNOWN.
                        if (digitizedCardJson.productType == null) {
                            return CardProductType.UNKNOWN;
                        } else if (digitizedCardJson.productType.equals("DEBIT")) {
                            return CardProductType.DEBIT;
                        } else if (digitizedCardJson.productType.equals("PREPAID")) {
                            return CardProductType.PREPAID;
                        } else if (digitizedCardJson.productType.equals("UNKNOWN")) {
                            return CardProductType.UNKNOWN;
                        } else if (digitizedCardJson.productType.equals("COMMERCIAL")) {
                            return CardProductType.COMMERCIAL;
                        } else if (digitizedCardJson.productType.equals("CREDIT")) {
                            return CardProductType.CREDIT;
                        } else {
                            return CardProductType.UNKNOWN;
                        }
                    }
                };
            }

            @Override
            public boolean isTransactionIdRequired() {
                // A primitive field, so a JSON document that omits it leaves the value at false.
                return digitizedCardJson.isTransactionIdRequired;
            }
        };
    }

    /**
     * Returns the serialized digitized card JSON object.
     *
     * @param card Input card used to create the JSON.
     * @return byte[] representation.
     */
    public byte[] getContent(final DigitizedCard card) {
        // Creates a new serializer on each call. Excluding "*.class" keeps flexjson from writing
        // each object's class name, and the include asks it to emit the records array, which its
        // shallow default would skip.
        final JSONSerializer jsonSerializer = new JSONSerializer();
        jsonSerializer.exclude("*.class");
        jsonSerializer.include("contactlessPaymentData.records");
        // getBytes uses the platform default charset, so it matches new String(content) in getCard
        // only when both run under the same default.
        return jsonSerializer.serialize(new DigitizedCardJson(card)).getBytes();
    }

    private DigitizedCardJson(final DigitizedCard card) {
        // getVersion, getWalletData and, for contactless data, the key-components holder are
        // dereferenced without null checks, so the card must supply them.
        profileVersion = card.getVersion().toString();
        digitizedCardId = buildValue(card.getDigitizedCardId());
        cardCountryCode = buildValue(card.getCardCountryCode());
        pan = buildValue(card.getPan());
        // Account and product types are written as top-level fields by their toString text, not
        // inside walletRelatedData; getWalletData parses them again on the read side.
        accountType = card.getWalletData().getAccountType().toString();
        productType = card.getWalletData().getProductType().toString();
        isTransactionIdRequired = card.isTransactionIdRequired();
        // Order matters only within assignContactlessData, which creates contactlessPaymentData
        // before its own helpers fill it; the wallet and DSRP parts do not depend on it.
        assignWalletRelatedData(card.getWalletData());
        assignDsrpData(card.getDsrpData());
        assignContactlessData(card.getContactlessPaymentData());
    }
}
