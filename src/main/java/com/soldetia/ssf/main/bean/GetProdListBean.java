/*
 * Holds a product list result: a message, an integer error code and a success flag, alongside
 * data, which is a flat List of DataBean records rather than a wrapper object. Each DataBean
 * carries one int id and twenty-six String properties, and every accessor only reads or writes its
 * field, with no parsing, validation or copying. The record has the same properties as the three
 * record classes of GetGetPortalBean but is a separate type, so records can only pass between the
 * two results by copying field by field.
 */
package com.soldetia.ssf.main.bean;

import java.util.List;


/**
 * New instances start with msg and data null, errorCode 0 and success false.
 */
public class GetProdListBean {



    private String msg;
    /**
     * Kept separately from success; the class does not keep the two consistent, so callers check
     * each as set.
     */
    private int errorCode;
    private boolean success;
    /**
     * May be null or empty, and the two states differ, so code iterating it must handle null.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference, and both sides share it afterwards.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record, so it can be created without an outer instance.
     */
    public static class DataBean {

        /**
         * Primitive, so an unset id reads 0, the same as an explicit 0, while the String fields
         * read null.
         */
        private int id;
        private String prdId;
        private String prdName;
        private String prdType;
        /**
         * Numeric values are held as text, so parse them before comparing; as strings, "10" orders
         * before "9".
         */
        private String incomeRate;
        private String investDuration;
        private String durationUnit;
        private String totalAmount;
        /**
         * No check keeps leftAmount within totalAmount; both are stored exactly as given.
         */
        private String leftAmount;
        private String bankId;
        private String bankName;
        private String financingType;
        private String riskLevel;
        private String bankIcon;
        private String coopType;
        private String prdSubId;
        private String prdSubName;
        /**
         * Date-like fields are raw strings, with no parsing and no check on their order.
         */
        private String activeDay;
        private String startDay;
        private String cancelDeadline;
        private String intervalAmount;
        /**
         * Links are stored unchecked; choosing among them is left to callers.
         */
        private String appStoreUrl;
        private String androidStoreUrl;
        private String directBankUrl;
        private String overdueDay;
        private String endDay;
        private String floor;

        public String getBankIcon() {
            return bankIcon;
        }

        public void setBankIcon(String bankIcon) {
            this.bankIcon = bankIcon;
        }

        public String getAndroidStoreUrl() {
            return androidStoreUrl;
        }

        public void setAndroidStoreUrl(String androidStoreUrl) {
            this.androidStoreUrl = androidStoreUrl;
        }

        public String getAppStoreUrl() {
            return appStoreUrl;
        }

        public void setAppStoreUrl(String appStoreUrl) {
            this.appStoreUrl = appStoreUrl;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCoopType() {
            return coopType;
        }

        public void setCoopType(String coopType) {
            this.coopType = coopType;
        }

        public String getDirectBankUrl() {
            return directBankUrl;
        }

        public void setDirectBankUrl(String directBankUrl) {
            this.directBankUrl = directBankUrl;
        }

        public String getDurationUnit() {
            return durationUnit;
        }

        public void setDurationUnit(String durationUnit) {
            this.durationUnit = durationUnit;
        }

        public String getFinancingType() {
            return financingType;
        }

        public void setFinancingType(String financingType) {
            this.financingType = financingType;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIncomeRate() {
            return incomeRate;
        }

        public void setIncomeRate(String incomeRate) {
            this.incomeRate = incomeRate;
        }

        public String getIntervalAmount() {
            return intervalAmount;
        }

        public void setIntervalAmount(String intervalAmount) {
            this.intervalAmount = intervalAmount;
        }

        public String getInvestDuration() {
            return investDuration;
        }

        public void setInvestDuration(String investDuration) {
            this.investDuration = investDuration;
        }

        public String getLeftAmount() {
            return leftAmount;
        }

        public void setLeftAmount(String leftAmount) {
            this.leftAmount = leftAmount;
        }

        public String getPrdId() {
            return prdId;
        }

        public void setPrdId(String prdId) {
            this.prdId = prdId;
        }

        public String getPrdName() {
            return prdName;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public String getPrdSubId() {
            return prdSubId;
        }

        public void setPrdSubId(String prdSubId) {
            this.prdSubId = prdSubId;
        }

        public String getPrdSubName() {
            return prdSubName;
        }

        public void setPrdSubName(String prdSubName) {
            this.prdSubName = prdSubName;
        }

        public String getPrdType() {
            return prdType;
        }

        public void setPrdType(String prdType) {
            this.prdType = prdType;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getActiveDay() {
            return activeDay;
        }

        public void setActiveDay(String activeDay) {
            this.activeDay = activeDay;
        }

        public String getCancelDeadline() {
            return cancelDeadline;
        }

        public void setCancelDeadline(String cancelDeadline) {
            this.cancelDeadline = cancelDeadline;
        }

        public String getEndDay() {
            return endDay;
        }

        public void setEndDay(String endDay) {
            this.endDay = endDay;
        }

        public String getOverdueDay() {
            return overdueDay;
        }

        public void setOverdueDay(String overdueDay) {
            this.overdueDay = overdueDay;
        }

        public String getStartDay() {
            return startDay;
        }

        /**
         * Replaces the field outright, so passing null clears it.
         */
        public void setStartDay(String startDay) {
            this.startDay = startDay;
        }
    }
}
