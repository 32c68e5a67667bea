/*
 * Holds one saved file entry: a play-style flag, a title, left and right names, a bmp value, an
 * optional beats list and a num field. Every accessor reads or writes its field directly, with no
 * checks and no copies. The two constructors differ only in whether beats is filled. Neither
 * constructor sets num.
 */
package com.peldevik.jpq.bean;

import java.util.ArrayList;

public class RecycMyFileBean {

    /**
     * Starts at 0 because neither constructor assigns it; only setNum changes it.
     */
    private int num;
    private boolean playStyle;//人皮摁键方式
    private String name;//标题
    private String leftJP;//左手名
    private String rightJP;//又手名
    private int bmp;//bpm速度
    /**
     * May be null. No accessor swaps in an empty list, so callers must check for null before
     * iterating.
     */
    private ArrayList<Integer> beats;

    public ArrayList<Integer> getBeats() {
        return beats;
    }

    public void setBeats(ArrayList<Integer> beats) {
        this.beats = beats;
    }

    /**
     * This constructor leaves beats null, so getBeats returns null until setBeats is called.
     */
    public RecycMyFileBean(boolean playStyle, String name, String leftJP, String rightJP, int bmp) {
        this.playStyle = playStyle;
        this.name = name;
        this.leftJP = leftJP;
        this.rightJP = rightJP;
        this.bmp = bmp;
    }

    /**
     * Keeps the caller's list by reference, as setBeats does.
     */
    public RecycMyFileBean(boolean playStyle, String name, String leftJP, String rightJP, int bmp, ArrayList<Integer> beats) {
        this.playStyle = playStyle;
        this.name = name;
        this.leftJP = leftJP;
        this.rightJP = rightJP;
        this.bmp = bmp;
        this.beats = beats;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isPlayStyle() {
        return playStyle;
    }

    public void setPlayStyle(boolean playStyle) {
        this.playStyle = playStyle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeftJP() {
        return leftJP;
    }

    public void setLeftJP(String leftJP) {
        this.leftJP = leftJP;
    }

    public String getRightJP() {
        return rightJP;
    }

    public void setRightJP(String rightJP) {
        this.rightJP = rightJP;
    }

    public int getBmp() {
        return bmp;
    }

    public void setBmp(int bmp) {
        this.bmp = bmp;
    }
}
