/*
 * Root of the profile tree, holding the card ID, maximum PIN tries and the two modules.
 */
package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

public interface DigitizedCardProfile {

    BusinessLogicModule getBusinessLogicModule();
    String getDigitizedCardId();
    int getMaximumPinTry();
    MppLiteModule getMppLiteModule();
}
