/*
 * Empty package-private class with no fields or methods.
 */
package com.garvator.bluesharktv.navigation;

class Holder {
}
