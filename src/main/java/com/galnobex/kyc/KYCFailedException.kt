/*
 * Exception with a fixed message that wraps an optional cause.
 */
package com.galnobex.kyc

class KYCFailedException(inner: Throwable?) : Exception("VideoCaptureFragment error.", inner)
