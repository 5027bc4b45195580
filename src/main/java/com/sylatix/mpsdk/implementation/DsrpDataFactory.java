package com.sylatix.mpsdk.implementation;

import app.cvm.CdcvmMode;
import app.cvm.EmvVersion;
import app.cvm.UmdGenerationPolicy;

import com.sylatix.mpsdk.componentinterface.DsrpData;
import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * MPA DsrpData to a proper DsrpData object factory.
 */
public final class DsrpDataFactory {

    /**
     * Log.
     */
    public static final LogUtils log = android.support.v4.media.c_2.d(DsrpDataFactory.class, "SDK | ");

    /**
     * Converts the provided MPA DSRP Data to a proper DsrpData instance.
     *
     * @param pCardCvmModel     model
     * @param pUcafVersion      ucaf version
     * @param pHostUmdConfig     sdks umd generation configuration
     * @param pDsrpData          Dsrp data
     * @return UMD generator override.
     */
    public static DsrpDataContainer createDsrpDataFrom(final CdcvmMode pCardCvmModel, final EmvVersion pUcafVersion,
                                                       final UmdGenerationPolicy pHostUmdConfig,
                                                       final DsrpData pDsrpData) {
        // The UCAF version is only logged and is not stored in the container.
        log.beginLog("createDsrpDataFrom");

        log.debugLog("umdGeneration= " + pHostUmdConfig);
        log.debugLog("cvmModel= " + pCardCvmModel);
        log.debugLog("ucafVersion= " + pUcafVersion);

        DsrpDataContainer dsrpDataContainer = null;
        // Null DSRP data yields null rather than a container, so callers must handle it. The model
        // and UMD configuration are not checked.
        if (pDsrpData == null) {
            return null;
        } else {
            dsrpDataContainer = new DsrpDataContainer(pCardCvmModel, pHostUmdConfig, pDsrpData);
        }

        log.endLog("createDsrpDataFrom");
        return dsrpDataContainer;
    }
}
