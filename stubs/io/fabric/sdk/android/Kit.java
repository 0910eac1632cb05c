// Stand-in for the base type of Fabric kits (no registry serves Fabric): nothing to do.
package io.fabric.sdk.android;

/** What Fabric.with accepts; kits here have no behaviour. */
public abstract class Kit {
}
