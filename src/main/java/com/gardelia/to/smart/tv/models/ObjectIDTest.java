package com.gardelia.to.smart.tv.models;

/** A stored test override of a product id: which screen parameter it replaces and the product (order) id to use. */
public class ObjectIDTest {
    private String param;
    private String orderId;

    public String getParam() {
        return param;
    }

    public String getOrderId() {
        return orderId;
    }
}
