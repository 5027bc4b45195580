package com.sylatix.mpsdk.componentinterface;

/**
 * A security incident the SDK reports (e.g. a tampered database).
 */
public interface SecurityIncident {
    SecurityIncidentReasonCode getReasonCode();

    String getReason();
}
