package com.garvator.bluesharktv.common.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply without data, for requests whose success is all that counts.
 */
public class EmptyEntity extends BaseEntity {
}
