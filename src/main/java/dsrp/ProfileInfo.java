package dsrp;

import com.sylatix.mpsdk.implementation.CommonProfileData;

import app.cvm.CardType2;
import app.cvm.CdcvmMode;
import app.cvm.FundingType;
import app.cvm.UmdGenerationPolicy;
import ck.BinaryNumber;

/**
 * The common card data a channel profile starts from, plus the channel's issuer application data
 * and UMD/CVM policies that the subclass fills in.
 */
public abstract class ProfileInfo {

    public final BinaryNumber cardCountryCode;
    public final BinaryNumber pan;
    public final CardType2 accountType;
    public final FundingType productType;
    public final boolean transactionIdRequired;

    public BinaryNumber issuerApplicationData;
    public UmdGenerationPolicy hostUmdConfig;
    public CdcvmMode cdCvmModel;

    protected ProfileInfo(CommonProfileData commonData) {
        this.cardCountryCode = BinaryNumber.of(commonData.cardCountryCode);
        this.pan = BinaryNumber.of(commonData.pan);
        this.accountType = commonData.accountType;
        this.productType = commonData.productType;
        this.transactionIdRequired = commonData.transactionIdRequired;
    }
}
