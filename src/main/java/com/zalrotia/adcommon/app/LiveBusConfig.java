/*
 * String keys for the login-success and payment-success events on the liveBus.
 */
package com.zalrotia.adcommon.app;

/**
 * liveBus的key常量配置
 */
public interface LiveBusConfig {
    public static String login="login";//登录成功通知

    public static String alipaySuccess="alipaySuccess";//支付成功的通知
}
