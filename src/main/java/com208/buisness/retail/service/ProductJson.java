package com208.buisness.retail.service;

/**
 * One row of a list read from a.json: a category in Product, a product in Service.
 */
public class ProductJson {

    private String name ;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
