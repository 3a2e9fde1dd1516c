/*
 * Response holder for a bank list: a message, a success flag and a list of banks, each with an id,
 * a name and a check flag.
 */
package com.soldetia.ssf.main.bean;

import java.util.List;

public class GetBankListBean {

    private String msg;
    private int errorCode;
    private boolean success;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int bankId;
        private String bankName;
        /**
         * The only writable field, so screens can record a selection on the same objects
         * BankAdapter draws.
         */
        private boolean check;

        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
