package com.sylatix.mpsdk.componentinterface;

/**
 * Why a security incident was raised.
 */
public enum SecurityIncidentReasonCode {
    DATABASE_TAMPER_DETECTED
}
