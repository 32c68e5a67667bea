/*
 * Holds the account server's JSON answer. Gson fills the fields by name and there are no setters,
 * so renaming a field stops it reading its key.
 */
package com.zalrotia.adcommon.login;

/**
 * The account server's answer: code 200 is success, msg says why not, data is the user.
 */
public class UserModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user part: the token sent with later requests, the level and expiry that UserUtil
     * stores, and the orderInfo string handed to Alipay.
     */
    public static class DataBean {
        private String token;
        private String mobile;
        private int userLevel;
        //到期时间，毫秒
        private String expireDate;
        private String orderInfo;

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
