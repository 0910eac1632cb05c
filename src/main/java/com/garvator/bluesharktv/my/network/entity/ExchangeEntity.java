package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Reply of /m/profit/exchange.html. The exchange only reports success; the reply carries no
 * field the app reads.
 */
public class ExchangeEntity extends BaseEntity {
}
