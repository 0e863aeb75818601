/*
 * Read-only login answer holding the user's ids, registration time, name, phone, token and score
 * and activity totals; with no setters or constructor, its fields keep their defaults unless a
 * reflective parser such as Gson fills them.
 */
package com.pritania.entity;

public class LoginBean {
    private String userId;
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String token;
    private double integral;
    private int activity;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public double getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
