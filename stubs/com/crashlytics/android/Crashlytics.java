// Stand-in for Crashlytics (no registry serves it): a kit that reports nothing.
package com.crashlytics.android;

import c.a.a.a.Kit;

public class Crashlytics extends Kit {
}
