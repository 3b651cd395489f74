/*
 * Carries one purchase, as the game describes it, for a pay report: who paid (user and role), what
 * was bought (product, count, coin amount, price and ratio), the zone and two free-form fields.
 * Every field is a String and nothing is parsed or checked here, so the text the game sets is the
 * text that gets reported. MobServiceTest fills only userId, roleName and price and still expects
 * a report of 24 fields.
 */
package com.evmevex.mobdata.bean;

public class PayData {

    private String userId;
    private String roleId;
    /**
     * A '|' would split the report's content into an extra field, so the test sets hero|one and
     * expects heroone in field 12.
     */
    private String roleName;
    private String roleLevel;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Text such as "6.00", reported unchanged in field 17; unlike NSPayInfo.price, it is not
     * counted in hundredths.
     */
    private String price;
    private String ratio;
    private String buyNum;
    private String coinNum;
    private String zoneId;
    private String extend;
    private String privateField;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getPrivateField() {
        return privateField;
    }

    public void setPrivateField(String privateField) {
        this.privateField = privateField;
    }
}
