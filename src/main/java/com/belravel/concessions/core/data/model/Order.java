/*
 * Serializable wrapper of an order uuid; the add-card link builds one from its orderUuid
 * parameter, and Gson maps the field as "uuid".
 */
package com.belravel.concessions.core.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A concessions order; its uuid names it in the server's calls.
 */
public class Order implements Serializable {
    @SerializedName("uuid") private String uuid;

    public Order(String uuid) {
        this.uuid = uuid;
    }

    public String getUUID() { return uuid; }
}
