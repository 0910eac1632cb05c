package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A recommended game of the home page (HomeHotEntityNew games). No screen reads its fields yet.
 */
public class RecGameEntity extends BaseEntity {
}
