package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * A VIP product offered by /m/my/openPrivilege.html.
 */
public class ProdEntity extends BaseEntity {

    private String prodId;
    private String name;
    /** List price in coins; a decimal integer string. */
    private String price;
    /** Price actually charged in coins; a decimal integer string. */
    private String salePrice;

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
