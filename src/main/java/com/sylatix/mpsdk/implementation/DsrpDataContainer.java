package com.sylatix.mpsdk.implementation;

import app.cvm.CdcvmMode;
import app.cvm.UmdGenerationPolicy;

import com.sylatix.mpsdk.componentinterface.DsrpData;

/**
 * MPA DSRP Data Container.
 */
public final class DsrpDataContainer {

    /**
     * MPA dsrp data.
     */
    public final DsrpData dsrpData;

    /**
     * hostUmdConfig - SDK's UMD generation config.
     */
    public final UmdGenerationPolicy hostUmdConfig;

    /**
     * CdCvm model.
     */
    public final CdcvmMode cdCvmModel;

    /**
     * @param pCdCvmModel     cdcvm model from mpa.
     * @param pHostUmdConfig  SDK's UMD generation config.
     * @param pDsrpData       MPA dsrp data
     */
    public DsrpDataContainer(final CdcvmMode pCdCvmModel, final UmdGenerationPolicy pHostUmdConfig,
                             final DsrpData pDsrpData) {
        // Stores the values unchanged. DsrpDataFactory only builds this with non-null DSRP data.
        super();
        this.dsrpData = pDsrpData;
        this.hostUmdConfig = pHostUmdConfig;
        this.cdCvmModel = pCdCvmModel;
    }
}
