// Stand-in for InitializationStatus of the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's, which reports adapter statuses.
 */
public interface InitializationStatus {
}
