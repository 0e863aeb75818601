/*
 * Answer of getHighPriceProduct in RankingModel, wrapping one Product.
 */
package com.pritania.entity;

public class HighPriceBean {
    private Product product;

    public Product getProduct() {
        return product;
    }
}
