/*
 * Lists the three verification kinds KYC, SERVICE and KYC_L1.
 */
package com.galnobex.mpsdk.api.io;

public enum VerificationType2 {
    KYC,
    SERVICE,
    KYC_L1
}
