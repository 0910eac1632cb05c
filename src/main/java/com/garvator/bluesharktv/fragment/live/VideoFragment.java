/*
 * An empty class with no fields or methods, so it does nothing.
 */
package com.garvator.bluesharktv.fragment.live;

public class VideoFragment {
}
