/*
 * Exchange records from getExchangeList in ExchangeModel; list is null when the answer lacks it.
 */
package com.pritania.entity;

import java.util.List;

/**
 * The user's exchange records.
 */
public class MyExchangeBean {
    private List<Product> list;

    public List<Product> getList() {
        return list;
    }
}
