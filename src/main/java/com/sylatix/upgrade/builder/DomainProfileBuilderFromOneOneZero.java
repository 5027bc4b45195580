/*
 * Adapts an SDK core digitized card profile to the oneone DigitizedCardProfile interface by
 * building a tree of anonymous wrappers, each of which forwards its getters to the matching source
 * object. Control enters through build. The profile's getters call the private helpers, which wrap
 * the business logic module and the MPP lite module. Beneath the MPP lite module they wrap risk
 * management, contactless and remote payment data, alternate contactless data, ICC private key
 * components and records. Nothing is copied or cached: every getter re-reads the source, and every
 * getter that returns an object builds a new wrapper on each call. Only the alternate contactless
 * and remote payment helpers turn a null source into null; the other helpers wrap whatever they
 * receive.
 */
package com.sylatix.upgrade.builder;

import com.sylatix.mpsdk.card.profile.SdkCoreDigitizedCardProfileImpl;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.BusinessLogicModule;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.CardRiskManagementData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.ContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.DigitizedCardProfile;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.IccPrivateKeyCrtComponents;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MChipCvmIssuerOptions;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MagstripeCvmIssuerOptions;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MppLiteModule;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.Records;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.RemotePaymentData;

/**
 * Holds no state and has only static methods. Each wrapper captures the source object it was
 * given, so a wrapper's lifetime keeps that source reachable.
 */
public class DomainProfileBuilderFromOneOneZero {

    /**
     * Returns at once without reading any profile data. The source profile is read only when a
     * getter of the returned object is called, so a wrapper made before the source changes still
     * reports the source's current values.
     */
    public static DigitizedCardProfile build(SdkCoreDigitizedCardProfileImpl cardProfile) {
        // The anonymous class captures cardProfile, so every later call reaches the same source
        // instance. Its four getters are the whole view; anything else the source holds is not
        // exposed through it.
        return new DigitizedCardProfile() {
            @Override
            public BusinessLogicModule getBusinessLogicModule() {
                // A new BusinessLogicModule wrapper is built on every call, so callers that
                // compare wrappers by identity will see two different objects for the same module.
                // The value from the source must be assignable to the oneone BusinessLogicModule
                // type for this call to compile.
                return buildWithBusinessLogicModule(cardProfile.getBusinessLogicModule());
            }

            @Override
            public String getDigitizedCardId() {
                return cardProfile.getDigitizedCardId();
            }

            @Override
            public int getMaximumPinTry() {
                return cardProfile.getMaximumPinTry();
            }

            @Override
            public MppLiteModule getMppLiteModule() {
                // Like the business logic getter, this builds a new wrapper on each call. A null
                // module from the source is still wrapped, so the failure appears only when one of
                // the wrapper's getters is used.
                return buildWithMppLiteModule(cardProfile.getMppLiteModule());
            }
        };
    }

    /**
     * Produces an output array of the same length whose slot k forwards to input element k. For
     * example, three input records give a three-slot array with wrappers at indices 0, 1 and 2 in
     * the input order. An empty input gives an empty array. A null input array fails at
     * records.length, before any wrapper is made.
     */
    private static Records[] buildRecords(Records[] records) {

        Records[] sdkCoreRecordsArray = new Records[records.length];

        // This counter advances exactly once per loop pass, which keeps the output positions
        // aligned with the input order.
        int i = 0;
        for (Records record : records) {
            // Each wrapper captures its own loop variable record, so every slot stays bound to its
            // matching input element. A null element is wrapped as is and fails only when one of
            // that wrapper's getters is called.
            Records sdkCoreRecords = new Records() {
                @Override
                public byte getRecordNumber() {
                    return record.getRecordNumber();
                }

                @Override
                public byte[] getRecordValue() {
                    // Returns whatever array the source record returns, without adding a copy, so
                    // changes a caller makes to it reach the same array the source handed out.
                    return record.getRecordValue();
                }

                @Override
                public byte getSfi() {
                    return record.getSfi();
                }
            };

            sdkCoreRecordsArray[i++] = sdkCoreRecords;
        }

        return sdkCoreRecordsArray;
    }

    /**
     * Handles the optional alternate AID path. Unlike most helpers here, it maps a null source to
     * null, so callers can test for the absence of alternate data directly.
     */
    private static AlternateContactlessPaymentData buildWithAlternateContactlessPaymentData(AlternateContactlessPaymentData altContactlessPaymentData) {

        // Checking null here, rather than inside each getter, means a missing source shows up as a
        // null result instead of a wrapper whose five getters would each fail.
        if (altContactlessPaymentData == null) {
            return null;
        }

        return new AlternateContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                return altContactlessPaymentData.getAid();
            }

            @Override
            public byte[] getCiacDecline() {
                return altContactlessPaymentData.getCiacDecline();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return altContactlessPaymentData.getCvrMaskAnd();
            }

            @Override
            public byte[] getGpoResponse() {
                return altContactlessPaymentData.getGpoResponse();
            }

            @Override
            public byte[] getPaymentFci() {
                return altContactlessPaymentData.getPaymentFci();
            }
        };
    }

    /**
     * Wraps the module without checking for null. The two CVM option getters build nested wrappers
     * that look up the option object again on every call, so they follow the source's current
     * value rather than the one present when the wrapper was made.
     */
    private static BusinessLogicModule buildWithBusinessLogicModule(BusinessLogicModule businessLogicModule) {
        return new BusinessLogicModule() {
            @Override
            public byte[] getApplicationLifeCycleData() {
                return businessLogicModule.getApplicationLifeCycleData();
            }

            @Override
            public byte[] getCardLayoutDescription() {
                return businessLogicModule.getCardLayoutDescription();
            }

            @Override
            public String[] getCardholderValidators() {
                return businessLogicModule.getCardholderValidators();
            }

            @Override
            public int getCvmResetTimeout() {
                return businessLogicModule.getCvmResetTimeout();
            }

            @Override
            public int getDualTapResetTimeout() {
                return businessLogicModule.getDualTapResetTimeout();
            }

            @Override
            public MagstripeCvmIssuerOptions getMagstripeCvmIssuerOptions() {
                // No null check is made before building this nested wrapper. If the source has no
                // magstripe options, the wrapper is still returned, and each of its eight getters
                // fails when called because it dereferences the missing object.
                return new MagstripeCvmIssuerOptions() {
                    @Override
                    public boolean getAckAlwaysRequiredIfCurrencyNotProvided() {
                        // The option object is fetched from the module again on each of these
                        // calls, rather than being held in a field.
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getAckAlwaysRequiredIfCurrencyNotProvided();
                    }

                    @Override
                    public boolean getAckAlwaysRequiredIfCurrencyProvided() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getAckAlwaysRequiredIfCurrencyProvided();
                    }

                    @Override
                    public boolean getAckAutomaticallyResetByApplication() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getAckAutomaticallyResetByApplication();
                    }

                    @Override
                    public boolean getAckPreEntryAllowed() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getAckPreEntryAllowed();
                    }

                    @Override
                    public boolean getPinAlwaysRequiredIfCurrencyNotProvided() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getPinAlwaysRequiredIfCurrencyNotProvided();
                    }

                    @Override
                    public boolean getPinAlwaysRequiredIfCurrencyProvided() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getPinAlwaysRequiredIfCurrencyProvided();
                    }

                    @Override
                    public boolean getPinAutomaticallyResetByApplication() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getPinAutomaticallyResetByApplication();
                    }

                    @Override
                    public boolean getPinPreEntryAllowed() {
                        return businessLogicModule.getMagstripeCvmIssuerOptions().getPinPreEntryAllowed();
                    }
                };
            }

            @Override
            public MChipCvmIssuerOptions getMchipCvmIssuerOptions() {
                // Mirrors the magstripe wrapper above with the same eight flags, but reads from
                // getMchipCvmIssuerOptions. Its lookup rules and null behaviour are the same.
                return new MChipCvmIssuerOptions() {
                    @Override
                    public boolean getAckAlwaysRequiredIfCurrencyNotProvided() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getAckAlwaysRequiredIfCurrencyNotProvided();
                    }

                    @Override
                    public boolean getAckAlwaysRequiredIfCurrencyProvided() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getAckAlwaysRequiredIfCurrencyProvided();
                    }

                    @Override
                    public boolean getAckAutomaticallyResetByApplication() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getAckAutomaticallyResetByApplication();
                    }

                    @Override
                    public boolean getAckPreEntryAllowed() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getAckPreEntryAllowed();
                    }

                    @Override
                    public boolean getPinAlwaysRequiredIfCurrencyNotProvided() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getPinAlwaysRequiredIfCurrencyNotProvided();
                    }

                    @Override
                    public boolean getPinAlwaysRequiredIfCurrencyProvided() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getPinAlwaysRequiredIfCurrencyProvided();
                    }

                    @Override
                    public boolean getPinAutomaticallyResetByApplication() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getPinAutomaticallyResetByApplication();
                    }

                    @Override
                    public boolean getPinPreEntryAllowed() {
                        return businessLogicModule.getMchipCvmIssuerOptions().getPinPreEntryAllowed();
                    }
                };
            }

            @Override
            public byte[] getSecurityWord() {
                return businessLogicModule.getSecurityWord();
            }
        };
    }

    /**
     * A plain two-field forwarder. A null source is not checked here and surfaces only when one of
     * its getters is called.
     */
    private static CardRiskManagementData buildWithCardRiskManagementData(CardRiskManagementData cardRiskManagementData) {
        return new CardRiskManagementData() {
            @Override
            public byte[] getAdditionalCheckTable() {
                return cardRiskManagementData.getAdditionalCheckTable();
            }

            @Override
            public byte[] getCrmCountryCode() {
                return cardRiskManagementData.getCrmCountryCode();
            }
        };
    }

    /**
     * Forwards the scalar byte-array fields directly. The three nested values, namely the
     * alternate data, the key components and the records, go through their own helpers, and those
     * helpers run again on each getter call.
     */
    private static ContactlessPaymentData buildWithContactlessPaymentData(ContactlessPaymentData contactlessPaymentData) {
        return new ContactlessPaymentData() {
            @Override
            public byte[] getAid() {
                return contactlessPaymentData.getAid();
            }

            @Override
            public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
                // Can return null, because buildWithAlternateContactlessPaymentData maps a null
                // source to null.
                return buildWithAlternateContactlessPaymentData(contactlessPaymentData.getAlternateContactlessPaymentData());
            }

            @Override
            public byte[] getCdol1RelatedDataLength() {
                return contactlessPaymentData.getCdol1RelatedDataLength();
            }

            @Override
            public byte[] getCiacDecline() {
                return contactlessPaymentData.getCiacDecline();
            }

            @Override
            public byte[] getCiacDeclineOnPpms() {
                return contactlessPaymentData.getCiacDeclineOnPpms();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return contactlessPaymentData.getCvrMaskAnd();
            }

            @Override
            public byte[] getGpoResponse() {
                return contactlessPaymentData.getGpoResponse();
            }

            @Override
            public IccPrivateKeyCrtComponents getIccPrivateKeyCrtComponents() {
                // Always returns a wrapper, even when the source has no key components. In that
                // case the failure is deferred to the first call on the wrapper.
                return buildWithIccPrivateKeyCrtComponents(contactlessPaymentData.getIccPrivateKeyCrtComponents());
            }

            @Override
            public byte[] getIssuerApplicationData() {
                return contactlessPaymentData.getIssuerApplicationData();
            }

            @Override
            public byte[] getPaymentFci() {
                return contactlessPaymentData.getPaymentFci();
            }

            @Override
            public byte[] getPinIvCvc3Track2() {
                return contactlessPaymentData.getPinIvCvc3Track2();
            }

            @Override
            public byte[] getPpseFci() {
                return contactlessPaymentData.getPpseFci();
            }

            @Override
            public Records[] getRecords() {
                // Rebuilds the whole records array on every call, so two calls return different
                // arrays that hold different wrapper objects over the same source records.
                return buildRecords(contactlessPaymentData.getRecords());
            }
        };
    }

    /**
     * Forwards the five CRT components one to one. The byte arrays pass through without an added
     * copy, so no extra copy of the key material is made here.
     */
    private static IccPrivateKeyCrtComponents buildWithIccPrivateKeyCrtComponents(IccPrivateKeyCrtComponents iccPrivateKeyCrtComponents) {
        return new IccPrivateKeyCrtComponents() {
            @Override
            public byte[] getDp() {
                return iccPrivateKeyCrtComponents.getDp();
            }

            @Override
            public byte[] getDq() {
                return iccPrivateKeyCrtComponents.getDq();
            }

            @Override
            public byte[] getP() {
                return iccPrivateKeyCrtComponents.getP();
            }

            @Override
            public byte[] getQ() {
                return iccPrivateKeyCrtComponents.getQ();
            }

            @Override
            public byte[] getU() {
                return iccPrivateKeyCrtComponents.getU();
            }
        };
    }

    /**
     * Serves as the second branch under the profile. It routes each sub-object through its helper,
     * and only the remote payment branch can come back null.
     */
    private static MppLiteModule buildWithMppLiteModule(MppLiteModule mppLiteModule) {
        return new MppLiteModule() {
            @Override
            public CardRiskManagementData getCardRiskManagementData() {
                return buildWithCardRiskManagementData(mppLiteModule.getCardRiskManagementData());
            }

            @Override
            public ContactlessPaymentData getContactlessPaymentData() {
                return buildWithContactlessPaymentData(mppLiteModule.getContactlessPaymentData());
            }

            @Override
            public RemotePaymentData getRemotePaymentData() {
                return buildWithRemotePaymentData(mppLiteModule.getRemotePaymentData());
            }
        };
    }

    /**
     * Like the alternate contactless helper, this treats a null source as absent and returns null.
     * Because of this, getRemotePaymentData on the MPP lite wrapper may return null while the
     * other two branches never do.
     */
    private static RemotePaymentData buildWithRemotePaymentData(RemotePaymentData remotePaymentData) {

        if (remotePaymentData == null) {
            return null;
        }

        // Each of the eight getters passes the source's byte array through unchanged, and nothing
        // is computed or validated here.
        return new RemotePaymentData() {
            @Override
            public byte[] getAip() {
                return remotePaymentData.getAip();
            }

            @Override
            public byte[] getApplicationExpiryDate() {
                return remotePaymentData.getApplicationExpiryDate();
            }

            @Override
            public byte[] getCiacDecline() {
                return remotePaymentData.getCiacDecline();
            }

            @Override
            public byte[] getCvrMaskAnd() {
                return remotePaymentData.getCvrMaskAnd();
            }

            @Override
            public byte[] getIssuerApplicationData() {
                return remotePaymentData.getIssuerApplicationData();
            }

            @Override
            public byte[] getPan() {
                return remotePaymentData.getPan();
            }

            @Override
            public byte[] getPanSequenceNumber() {
                return remotePaymentData.getPanSequenceNumber();
            }

            @Override
            public byte[] getTrack2Equivalent() {
                return remotePaymentData.getTrack2Equivalent();
            }
        };
    }
}
