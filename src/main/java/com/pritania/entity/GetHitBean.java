/*
 * Read-only prize of a critical hit, filled by Gson from the addHitRecord answer in ScoreModel;
 * DialogUtil shows its name.
 */
package com.pritania.entity;

/**
 * The prize of a critical hit.
 */
public class GetHitBean {
    private String id;
    private String name;
    private String img;
    private int typeId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }
}
