/*
 * Stand-in for Fabric's Kit (Fabric is not served by any registry here): a component that Fabric.with starts.
 */
package io.fabric.sdk.android;

/**
 * Empty here, unlike Fabric's Kit, which declares abstract members that every kit must implement.
 */
public abstract class Kit {
}
