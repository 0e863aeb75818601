/*
 * A prize with id, name, image and price, of which only name and price have getters; Serializable,
 * so it can go into an Intent or Bundle.
 */
package com.pritania.entity;

import java.io.Serializable;

public class Product implements Serializable {
    private String id;
    private String name;
    private String img;
    private double price;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
