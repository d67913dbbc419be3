/*
 * Stand-in for Fabric (crash-reporting host, not served by any registry here): Fabric.with keeps the kits it is
 * given; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Fabric fabric) {
        // Each call here replaces the stored instance and starts no kit; the library keeps the
        // first instance and initializes its kits.
        singleton = fabric;
        Log.i("Fabric", "started with " + fabric.kits.size() + " kit(s)");
        return fabric;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static class Builder {
        private Kit[] kits = new Kit[0];

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric(Arrays.asList(kits));
        }
    }
}
