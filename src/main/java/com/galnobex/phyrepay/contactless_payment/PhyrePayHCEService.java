package com.galnobex.phyrepay.contactless_payment;

import com.galnobex.mpsdk.hce.WalletHceService;

/**
 * Extension of WalletHceService
 */
public class PhyrePayHCEService extends WalletHceService {
}
