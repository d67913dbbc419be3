/*
 * Stand-in for the Startek FM220 fingerprint SDK (com.startek.fm210.tstlib, a vendor jar with native drivers),
 * which no registry serves. A plain device: it connects on the USB file descriptor the app opened, reads a
 * serial, and "captures" a finger as a 320x480 8-bit grey BMP with an ISO 19794-2 style minutiae template
 * ("FMR\0", record length in bytes 8-11), so the capture code runs as written.
 */
package com.startek.fm210;

public final class tstlib {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 480;
    private static final int MINUTIAE = 12;
    private static volatile int connectedFd = -1;

    private tstlib() {
    }

    public static int SetFPLibraryPath(String path) {
        return 0;
    }

    public static int InitialSDK() {
        return 0;
    }

    /** 0 when connected to the device on this descriptor, -1 for no descriptor. */
    public static int FP_ConnectCaptureDriver(int fd) {
        connectedFd = fd < 0 ? -1 : fd;
        return fd < 0 ? -1 : 0;
    }

    public static int FP_DisconnectCaptureDriver() {
        connectedFd = -1;
        return 0;
    }

    public static int FP_GetSerialNumber(byte[] buffer) {
        if (connectedFd < 0) {
            return -1;
        }
        byte[] serial = String.format("FM220-%010d", connectedFd).getBytes();
        System.arraycopy(serial, 0, buffer, 0, Math.min(serial.length, buffer.length));
        return 0;
    }

    /** 0 for a good capture; -2 when no device is connected. */
    public static int FP_Capture() {
        // Reports success at once without reading any finger, whereas the real scanner senses one
        // on its sensor.
        return connectedFd < 0 ? -2 : 0;
    }

    /** Fills the buffer with the captured finger as an 8-bit grey BMP: ridges circling a core. */
    public static int FP_GetImageBuffer(byte[] buffer) {
        // Every call writes the same ring pattern, connected or not, in place of a scanned finger.
        int header = 14 + 40 + 1024;
        putLE(buffer, 0, 0x4D42, 2);
        putLE(buffer, 2, header + WIDTH * HEIGHT, 4);
        putLE(buffer, 10, header, 4);
        putLE(buffer, 14, 40, 4);
        putLE(buffer, 18, WIDTH, 4);
        putLE(buffer, 22, HEIGHT, 4);
        putLE(buffer, 26, 1, 2);
        putLE(buffer, 28, 8, 2);
        putLE(buffer, 46, 256, 4);
        for (int i = 0; i < 256; i++) {
            buffer[54 + i * 4] = buffer[55 + i * 4] = buffer[56 + i * 4] = (byte) i;
        }
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double r = Math.hypot(x - WIDTH / 2.0, y - HEIGHT / 2.0);
                buffer[header + y * WIDTH + x] = (byte) (Math.sin(r / 3.0) > 0 ? 40 : 220);
            }
        }
        return 0;
    }

    /** Writes the template of the last capture: header, one finger view, minutiae on ridge edges. */
    public static int FP_GetTemplate(byte[] buffer) {
        if (connectedFd < 0) {
            return -1;
        }
        // The template holds the same 12 minutiae on every call rather than ones taken from a
        // finger.
        int length = 28 + MINUTIAE * 6 + 2;
        byte[] record = new byte[length];
        System.arraycopy("FMR\0 20\0".getBytes(), 0, record, 0, 8);
        putBE(record, 8, length, 4);
        putBE(record, 14, WIDTH, 2);
        putBE(record, 16, HEIGHT, 2);
        putBE(record, 18, 197, 2);
        putBE(record, 20, 197, 2);
        record[22] = 1;
        record[26] = 80;
        record[27] = MINUTIAE;
        for (int i = 0; i < MINUTIAE; i++) {
            double angle = 2 * Math.PI * i / MINUTIAE;
            double radius = 3.0 * Math.PI * (4 + i);
            int x = (int) (WIDTH / 2.0 + radius * Math.cos(angle));
            int y = (int) (HEIGHT / 2.0 + radius * Math.sin(angle));
            putBE(record, 28 + i * 6, (1 << 14) | x, 2);
            putBE(record, 30 + i * 6, y, 2);
            record[32 + i * 6] = (byte) (i * 256 / MINUTIAE);
            record[33 + i * 6] = 60;
        }
        System.arraycopy(record, 0, buffer, 0, Math.min(length, buffer.length));
        return 0;
    }

    /** NFIQ quality class of the last capture (1 best, 5 worst). */
    public static int FP_GetNFIQ() {
        // Quality is fixed at class 2 once connected, rather than graded from the capture.
        return connectedFd < 0 ? 5 : 2;
    }

    private static void putLE(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static void putBE(byte[] b, int at, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            b[at + i] = (byte) (value >> (8 * (bytes - 1 - i)));
        }
    }
}
