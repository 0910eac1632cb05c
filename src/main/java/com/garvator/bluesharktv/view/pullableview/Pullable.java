/*
 * Two checks a view answers to say whether it may currently be pulled down or up.
 */
package com.garvator.bluesharktv.view.pullableview;

public interface Pullable {
	boolean canPullDown();
	boolean canPullUp();
}
