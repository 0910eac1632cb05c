package com.garvator.bluesharktv.my.network.entity;

import com.garvator.bluesharktv.base.entity.BaseEntity;

/**
 * Bank card binding (/m/auth/getBankAuth.html), also the form state of the bank card screen.
 */
public class BankAuthEntity extends BaseEntity {

    /** Card holder as stored by the server (may be masked). */
    private String realName;
    /** Card number as stored by the server (may be masked). */
    private String cardNo;
    /** Card holder typed when the binding is modified. */
    private String name;
    /** Card number typed when the binding is modified. */
    private String card;
    private String bank;
    /** Bank branch. */
    private String bankInfo;
    private String province;
    private String city;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
