/*
 * Holds two strings fixed at construction, which its two getters return unchanged; neither is
 * checked, so either may be null.
 */
package dralelia.creditmate.model;

/**
 * A pair of strings: a code (dealer code, zone id) and the text shown for it.
 */
public class Credentials {
    private final String dealerCode;
    private final String deviceToken;

    public Credentials(String dealerCode, String deviceToken) {
        this.dealerCode = dealerCode;
        this.deviceToken = deviceToken;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
