package com.velsania.wikibit.googlepay;

/**
 * One store product; only its id is read.
 */
public class GoogleData_Entity {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
