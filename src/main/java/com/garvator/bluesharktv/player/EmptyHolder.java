/*
 * Declares a package-private class with no fields or methods.
 */
package com.garvator.bluesharktv.player;

class EmptyHolder {
}
