/*
 * A BaseEntity subtype that adds no fields or methods of its own.
 */
package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

public class AwardEntity extends BaseEntity {
}
