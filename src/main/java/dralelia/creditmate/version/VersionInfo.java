/*
 * Holds the version string sent as the android_version request header.
 */
package dralelia.creditmate.version;

public final class VersionInfo {
    public static String version = "1.6";
}
