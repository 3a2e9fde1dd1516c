/*
 * Holds one portal result as plain mutable state. At the top sit a message string, an integer
 * error code and a success flag, next to a DataBean payload that groups three lists of product
 * records under hot, new and recommended headings. Every accessor only reads or writes its own
 * field, with no validation, copying or derived values, so the next getter returns exactly what a
 * caller set. The three record classes carry the same twenty-seven properties but are separate
 * static nested types, so a record can only move between lists by copying its fields into an
 * instance of the other class.
 */
package com.soldetia.ssf.main.bean;

import java.util.List;


/**
 * A freshly constructed instance has msg and data null, errorCode 0 and success false until the
 * setters run, so readers must not assume data is present.
 */
public class GetGetPortalBean {



    /**
     * Free-text message, stored as given; null is allowed.
     */
    private String msg;
    /**
     * Payload; when it is null, getData returns null, and callers reaching into the lists must
     * check for that first.
     */
    private DataBean data;
    /**
     * Numeric code kept apart from success; nothing here ties the two together, so a caller may
     * see success true with a nonzero code, or the reverse, and must decide which to trust.
     */
    private int errorCode;
    /**
     * Primitive boolean, so an instance that never had setSuccess called reports false rather than
     * null.
     */
    private boolean success;

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the message unchanged, with no trimming or null check.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same DataBean reference that was stored, so changes made through it change this
     * bean's payload.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying; later changes the caller makes to the passed object
     * are visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Accepts any int, including 0 and negatives; it does not update success.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Uses the is prefix that the JavaBeans convention gives boolean properties, so bean-based
     * tooling sees a property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static nested, so it can be created without an outer GetGetPortalBean instance; it only
     * groups the three lists and keeps no counts or totals of its own.
     */
    public static class DataBean {
        /**
         * Each list may be null or empty independently of the others, and a null list and an empty
         * one are different states here.
         */
        private List<HotPrdsBean> hotPrds;
        private List<NewPrdsBean> newPrds;
        private List<RecommendPrdsBean> recommendPrds;

        /**
         * Returns the live list, not a copy, so adding or removing elements through the result
         * alters this DataBean.
         */
        public List<HotPrdsBean> getHotPrds() {
            return hotPrds;
        }

        /**
         * Keeps the caller's list object itself, so the caller and this bean share it after the
         * call.
         */
        public void setHotPrds(List<HotPrdsBean> hotPrds) {
            this.hotPrds = hotPrds;
        }

        /**
         * Same sharing as the other list getters: the stored list comes back by reference.
         */
        public List<NewPrdsBean> getNewPrds() {
            return newPrds;
        }

        public void setNewPrds(List<NewPrdsBean> newPrds) {
            this.newPrds = newPrds;
        }

        public List<RecommendPrdsBean> getRecommendPrds() {
            return recommendPrds;
        }

        /**
         * Replaces the whole list; passing null drops any records previously held for this
         * heading.
         */
        public void setRecommendPrds(List<RecommendPrdsBean> recommendPrds) {
            this.recommendPrds = recommendPrds;
        }

        /**
         * Record type for the recommended list; its fields and accessors match NewPrdsBean,
         * HotPrdsBean and GetProdListBean.DataBean one for one, so a property added to one has to
         * be added to the others for them to stay aligned.
         */
        public static class RecommendPrdsBean {

            /**
             * The only numeric field; as a primitive int it reads 0 when never set, while every
             * other field is a String that reads null.
             */
            private int id;
            private String prdId;
            private String prdName;
            private String prdType;
            /**
             * Rate stored as text, not a number, so any comparison or arithmetic needs the caller
             * to parse it first; as strings, "4.5" and "4.50" are unequal.
             */
            private String incomeRate;
            /**
             * The duration has meaning only together with durationUnit; neither value is checked
             * against the other here.
             */
            private String investDuration;
            private String durationUnit;
            /**
             * Totals and remaining amounts are both Strings, so working out what has been taken,
             * for example "1000" minus "250" giving 750, means parsing both first; no check keeps
             * leftAmount at or below totalAmount.
             */
            private String totalAmount;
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
             * The day fields activeDay, startDay, cancelDeadline, overdueDay and endDay are all
             * free text; nothing here parses them or checks their order, such as startDay before
             * endDay.
             */
            private String activeDay;
            private String startDay;
            private String cancelDeadline;
            private String intervalAmount;
            /**
             * Three separate link strings are kept; none is checked for form, and which one is
             * used is decided outside this class.
             */
            private String appStoreUrl;
            private String androidStoreUrl;
            private String directBankUrl;
            private String overdueDay;
            private String endDay;
            private String floor;

            /**
             * The accessors are listed in a different order from the field declarations; the order
             * has no effect, since each getter and setter pairs with its field only by name.
             */
            public String getBankIcon() {
                return bankIcon;
            }

            public void setBankIcon(String bankIcon) {
                this.bankIcon = bankIcon;
            }

            public String getActiveDay() {
                return activeDay;
            }

            public void setActiveDay(String activeDay) {
                this.activeDay = activeDay;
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

            public String getCancelDeadline() {
                return cancelDeadline;
            }

            public void setCancelDeadline(String cancelDeadline) {
                this.cancelDeadline = cancelDeadline;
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

            public String getEndDay() {
                return endDay;
            }

            public void setEndDay(String endDay) {
                this.endDay = endDay;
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

            /**
             * Returns the primitive value, so an id that was never set cannot be told apart from
             * an id of 0.
             */
            public int getId() {
                return id;
            }

            /**
             * Accepts any int, including negatives and 0; uniqueness is not checked across the
             * list, so two records with the same id can sit side by side.
             */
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

            public String getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(String overdueDay) {
                this.overdueDay = overdueDay;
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

            public String getStartDay() {
                return startDay;
            }

            public void setStartDay(String startDay) {
                this.startDay = startDay;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            /**
             * Replaces the stored total outright; passing null clears it.
             */
            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }

        /**
         * Record type for the new list; it has the same shape as RecommendPrdsBean but is a
         * distinct class, so an instance of one cannot be added to a list typed for the other.
         */
        public static class NewPrdsBean {

            /**
             * Defaults to 0 when unset, while the String fields below default to null.
             */
            private int id;
            private String prdId;
            private String prdName;
            private String prdType;
            /**
             * Amounts, rates and durations below are text; convert them before ordering, because
             * as strings "10" sorts before "9".
             */
            private String incomeRate;
            private String investDuration;
            private String durationUnit;
            private String totalAmount;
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
             * Date-like values are kept as raw strings and are not parsed or ordered here.
             */
            private String activeDay;
            private String startDay;
            private String cancelDeadline;
            private String intervalAmount;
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

            public String getActiveDay() {
                return activeDay;
            }

            public void setActiveDay(String activeDay) {
                this.activeDay = activeDay;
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

            public String getCancelDeadline() {
                return cancelDeadline;
            }

            public void setCancelDeadline(String cancelDeadline) {
                this.cancelDeadline = cancelDeadline;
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

            public String getEndDay() {
                return endDay;
            }

            public void setEndDay(String endDay) {
                this.endDay = endDay;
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

            /**
             * Any int is accepted; duplicate ids within newPrds are not rejected.
             */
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

            /**
             * Returns the stored text unchanged; a caller needing a number must parse it and
             * handle null or non-numeric values.
             */
            public String getLeftAmount() {
                return leftAmount;
            }

            public void setLeftAmount(String leftAmount) {
                this.leftAmount = leftAmount;
            }

            public String getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(String overdueDay) {
                this.overdueDay = overdueDay;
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

            public String getStartDay() {
                return startDay;
            }

            public void setStartDay(String startDay) {
                this.startDay = startDay;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }

        /**
         * Record type for the hot list, with the same twenty-seven properties as the other record
         * classes; changing a property's type here does not change it in the others.
         */
        public static class HotPrdsBean {

            /**
             * Primitive id reading 0 when unset; all the other fields read null until set.
             */
            private int id;
            private String prdId;
            private String prdName;
            private String prdType;
            private String incomeRate;
            private String investDuration;
            private String durationUnit;
            /**
             * Totals and remainders are stored as text, with no check that leftAmount stays within
             * totalAmount.
             */
            private String totalAmount;
            private String leftAmount;
            private String bankId;
            private String bankName;
            private String financingType;
            private String riskLevel;
            private String bankIcon;
            private String coopType;
            private String prdSubId;
            private String prdSubName;
            private String activeDay;
            private String startDay;
            private String cancelDeadline;
            private String intervalAmount;
            /**
             * The store and bank links are kept as given, with no check on their form.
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

            public String getActiveDay() {
                return activeDay;
            }

            public void setActiveDay(String activeDay) {
                this.activeDay = activeDay;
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

            public String getCancelDeadline() {
                return cancelDeadline;
            }

            public void setCancelDeadline(String cancelDeadline) {
                this.cancelDeadline = cancelDeadline;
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

            public String getEndDay() {
                return endDay;
            }

            public void setEndDay(String endDay) {
                this.endDay = endDay;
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

            /**
             * Stores the value as is, with no range or uniqueness check.
             */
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

            public String getOverdueDay() {
                return overdueDay;
            }

            public void setOverdueDay(String overdueDay) {
                this.overdueDay = overdueDay;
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

            public String getStartDay() {
                return startDay;
            }

            public void setStartDay(String startDay) {
                this.startDay = startDay;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            /**
             * Like every other setter here, it replaces the field outright, so passing null clears
             * a total set earlier.
             */
            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
