/*
 * Declares no members, adding nothing to BaseEntity.
 */
package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

public class DynamicEntity extends BaseEntity {
}
