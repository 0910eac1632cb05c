// Stand-in for the platform's internal com.android.internal.util.Predicate, which Fresco 1.3 calls and
// which newer Android builds (the android-all jar the app runs on) no longer ship: the one method it uses.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
