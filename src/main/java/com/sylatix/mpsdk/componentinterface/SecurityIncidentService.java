package com.sylatix.mpsdk.componentinterface;

/**
 * The wallet's receiver of the SDK's security incidents (optional).
 */
public interface SecurityIncidentService {
}
