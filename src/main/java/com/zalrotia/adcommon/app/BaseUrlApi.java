/*
 * Relative endpoint paths for account, order, payment-callback and feedback requests; interface
 * fields are implicitly public static final, so these are constants even without final.
 */
package com.zalrotia.adcommon.app;

public interface BaseUrlApi {
    public static String regist="/api/user/register/account.json";

    public static String login="/api/user/login/login.json";

    public static String getUserInfo="/api/user/info/home.json";

    public static String exitLogin="/api/user/login/loginOut.json";

    public static String alipayCreateOrdr="/api/payOrder/createAliOrder.json";//下单

    public static String alipaySuccessCall="/api/alipay/payMessCallBack.json";//支付宝回调

    public static String feedback="/api/feedback/submit.json";//意见反馈
}
