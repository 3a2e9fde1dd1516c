/*
 * Response holder for the login call: a message, a success flag and a data object carrying a token
 * plus the customer's mobile and name. It is read-only, with no setters.
 */
package com.soldetia.ssf.login.bean;

public class GetLoginBean {

    private String msg;
    private int errorCode;
    private boolean success;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stays null unless the parser fills it, so check isSuccess and null before reading the token
     * or customer.
     */
    public static class DataBean {

        private String token;
        private CustomerBean customer;

        public String getToken() {
            return token;
        }

        public CustomerBean getCustomer() {
            return customer;
        }

        public static class CustomerBean {

            private String mobile;
            private String name;

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }
        }
    }
}
