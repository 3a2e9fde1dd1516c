/*
 * Write-only request object holding a token, two ints and nine further Strings. Each is set
 * through its own setter and never read back, since there are no getters.
 */
package com.soldetia.ssf.main.bean;

public class FilterBean {

    private String appToken;
    /**
     * start and limit default to 0 when not set, unlike the String fields, which stay null.
     */
    private int start;
    private int limit;
    private String sort;
    private String order;
    private String type;
    private String keyword;
    private String bankId;
    private String even;
    private String duration;
    private String floor;
    private String active;

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setEven(String even) {
        this.even = even;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
