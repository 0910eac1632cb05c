/*
 * Mutable holder for two ints, which can be read through the public fields or through the getters.
 */
package com.garvator.bluesharktv.home.event;

public class IntPair {
	public int first;
	public int second;

	public IntPair(int one, int two) {
		this.first = one;
		this.second = two;
	}

	public int getFirst() {
		return first;
	}

	public int getSecond() {
		return second;
	}
}
