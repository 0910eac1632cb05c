package com.garvator.bluesharktv.entity;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.base.entity.BaseEntity;

import java.util.List;

/**
 * Reply of the recharge index (/mobile/user/rechargeIndex.html), read by PayActivity: the user's
 * nickname and coin balance, the coins one yuan buys and the offered amounts.
 */
public class RechargeEntity extends BaseEntity {
    @FieldName(fieldName = "nickname")
    private String nickname;
    /** Coin (蓝鲨币) balance. */
    @FieldName(fieldName = "lanshabi")
    private String lanshabi;
    /** Coins per yuan, for amounts the user types in. */
    @FieldName(fieldName = "rate")
    private int rate;
    @FieldName(fieldName = "prices")
    private List<PriceBean> prices;

    public String getNickname() {
        return nickname;
    }

    public String getLanshabi() {
        return lanshabi;
    }

    public int getRate() {
        return rate;
    }

    public List<PriceBean> getPrices() {
        return prices;
    }

    /** One offered amount; uuid goes back to recharge.html as "price". */
    public static class PriceBean extends BaseEntity {
        @FieldName(fieldName = "uuid")
        private String uuid;
        /** Amount in yuan. */
        @FieldName(fieldName = "price")
        private String price;
        /** Coins the amount buys. */
        @FieldName(fieldName = "lanshabi")
        private String lanshabi;

        public String getUuid() {
            return uuid;
        }

        public String getPrice() {
            return price;
        }

        public String getLanshabi() {
            return lanshabi;
        }
    }
}
