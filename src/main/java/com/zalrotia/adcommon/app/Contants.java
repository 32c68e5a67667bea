/*
 * Constants for the free-use count and its preference key, and the support contacts that the
 * feedback screen opens.
 */
package com.zalrotia.adcommon.app;

public interface Contants {
    //剩余免费使用次数的存储key
    public static String SHOW_STIMULATE_NUMBER_STRING = "SHOW_STIMULATE_NUMBER";

    //初始免费使用次数
    public static int SHOW_STIMULATE_NUMBER = 3;

    //客服QQ
    public static String QQ = "800012345";

    //客服邮箱
    public static String EMAIL = "service@vendor.example";
}
