// Stand-in for the base type of Fabric kits, in the obfuscated package the app's Fabric call uses (no registry serves Fabric): nothing to do.
package c.a.a.a;

/** What c.a.a.a.d_2.a(...) accepts; kits here have no behaviour. */
public abstract class Kit {
}
