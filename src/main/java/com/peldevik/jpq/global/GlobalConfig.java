/*
 * Holds process-wide static settings. These are mutable switches for flash, vibration, the default
 * metronome and a set of sound choices, plus fixed use counts, preference keys for saved
 * recordings and beat files, and an ad counter key with its frequency. Because the switches are
 * static and non-final, every class that reads them shares one copy, and they return to these
 * initial values whenever the process restarts.
 */
package com.peldevik.jpq.global;

public class GlobalConfig {
    public static boolean FLASH_LIGHT = false;  //闪光灯
    public static boolean SHAKE = false;  //震动
    /**
     * Starts true, while every sound-choice flag in this class starts false.
     */
    public static boolean isDefault = true;  //默认节拍器

    //初始免费使用次数
    public final static int INIT_FREE_USE_NUM = 3;

    //最多免费使用次数
    public final static int MAX_FREE_USE_NUM = 10;

    //是否选择点爆音效
    public static boolean isDIANBAOYIN = false;

    public static boolean isQINGKUAIBAN = false;

    //是否选择中琴音效
    public static boolean isZHONGQINYIN = false;

    public static boolean isMEDIUMKUAIBAN = false;

    public static boolean isZHONGKUAIBAN = false;

    public static boolean isQINQINGYIN = false;

    public static boolean isDIDI = false;

    //记录音频
    public static final String RECORD_FILE = "RECORD_FILE";


    //节拍音频
    public static final String JIEPAI_FILE = "JIEPAI_FILE";

    //控制插屏广告展示频率
    public final static String SHOW_INTERSTITIAL_AD_TIMES = "SHOW_INTERSTITIAL_AD_TIMES";
    //    插屏广告展示频率
    public final static int SHOW_INTERSTITIAL_AD_FREQUENCY = 5;

    public static boolean isJIAZIGU = false;


    public static boolean isNIULINGYIN = false;


    public static boolean isQINGUYIN = false;


    public static boolean isSHENCHENYIN = false;


    public static boolean isSHIZHONGYIN = false;
}
