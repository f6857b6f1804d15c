/*
 * Replacement of SmartLocation's LocationAccuracy (not served); the app asks MEDIUM only.
 */
package io.nlopez.smartlocation.location.config;

public enum LocationAccuracy {
    MEDIUM
}
