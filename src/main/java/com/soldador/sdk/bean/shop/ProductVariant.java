package com.soldador.sdk.bean.shop;

/**
 * One product of the shop list, as the backend sends it (read with Gson).
 */
public class ProductVariant {
    private String product_id;
    private String variant_id;
    private String name;
    private String price;
    private String currency;

    public String getProduct_id() {
        return product_id;
    }

    public String getVariant_id() {
        return variant_id;
    }
}
