/*
 * Holds the delivery details used when placing an order: consignee, phone, address text, courier
 * name, district, two int flags and a freight description. Every member is a direct getter or
 * setter, so the strings stay null and the int flags stay 0 until set.
 */
package com.jalvera.eyg.bean.common;

public class PlaceAddress {

    private String consignee;
    private String mobile;
    private String address;
    private String expressDeliveryName;
    private String district;
    /**
     * invoice and isNewCustomer have no named values here. Code that reads them must agree with
     * whoever fills them on what each number means, and 0 is also the unset value.
     */
    private int invoice;
    private int isNewCustomer;
    private String freightDescription;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressDeliveryName() {
        return expressDeliveryName;
    }

    public String getDistrict() {
        return district;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getIsNewCustomer() {
        return isNewCustomer;
    }

    public String getFreightDescription() {
        return freightDescription;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExpressDeliveryName(String expressDeliveryName) {
        this.expressDeliveryName = expressDeliveryName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setIsNewCustomer(int isNewCustomer) {
        this.isNewCustomer = isNewCustomer;
    }

    public void setFreightDescription(String freightDescription) {
        this.freightDescription = freightDescription;
    }
}
