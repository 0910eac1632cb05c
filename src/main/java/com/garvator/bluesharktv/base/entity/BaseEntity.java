package com.garvator.bluesharktv.base.entity;

import java.io.Serializable;

/**
 * Base of the app's data classes. Serializable, so entities can travel in Intent extras and
 * Bundles; the JSON mapping is done by {@link com.garvator.bluesharktv.common.util.EntityJsonMapper}.
 */
public class BaseEntity implements Serializable {
}
