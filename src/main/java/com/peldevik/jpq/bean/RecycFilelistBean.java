package com.peldevik.jpq.bean;

import java.util.ArrayList;

/**
 * Row data for one list entry. The constructor sets every field, so a field is null only if the
 * caller passed null.
 */
public class RecycFilelistBean {

    private boolean playStyle;//人皮摁键方式
    private String name;//标题
    private String leftJP;//左手名
    private String rightJP;//又手名
    private int bmp;//bpm速度
    private ArrayList<Integer> beats;

    /**
     * getBeats and setBeats read and write the beats list. The same list reference is stored and
     * returned, so later changes by the caller show up here.
     */
    public ArrayList<Integer> getBeats() {
        return beats;
    }

    public void setBeats(ArrayList<Integer> beats) {
        this.beats = beats;
    }

    public RecycFilelistBean(boolean playStyle, String name, String leftJP, String rightJP, int bmp, ArrayList<Integer> beats) {
        this.playStyle = playStyle;
        this.name = name;
        this.leftJP = leftJP;
        this.rightJP = rightJP;
        this.bmp = bmp;
        this.beats = beats;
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
