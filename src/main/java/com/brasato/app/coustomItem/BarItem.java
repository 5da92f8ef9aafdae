/*
 * A plain mutable holder for seven string values: bar, length, operator, profile, rennant, time
 * and grade. Each value has a getter and a setter. They can be set one at a time after the empty
 * constructor, or all at once through the seven-argument constructor.
 */
package com.brasato.app.coustomItem;

public class BarItem {

    /**
     * Every value is held as text, including length and time, so any parsing or number formatting
     * is left to the callers.
     */
    private String mBar;
    private String mLenght;
    private String mOperator;
    private String mProfile;
    private String mRennant;
    private String mTime;
    private String mGrade;

    /**
     * Leaves all seven fields null until their setters run.
     */
    public BarItem() {
    }

    public String getLenght() {
        return mLenght;
    }

    public void setLenght(String mLenght) {
        this.mLenght = mLenght;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String mOperator) {
        this.mOperator = mOperator;
    }

    public String getProfile() {
        return mProfile;
    }

    public void setProfile(String mProfile) {
        this.mProfile = mProfile;
    }

    public String getRennant() {
        return mRennant;
    }

    public void setRennant(String mRennant) {
        this.mRennant = mRennant;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public String getGrade() {
        return mGrade;
    }

    public void setGrade(String mGrade) {
        this.mGrade = mGrade;
    }


    /**
     * The arguments follow the order in which the fields are declared, with grade coming last
     * after time.
     */
    public BarItem(String mBar, String mLenght, String mOperator, String mProfile, String mRennant, String mTime,String mGrade) {
        this.mBar = mBar;
        this.mLenght = mLenght;
        this.mOperator = mOperator;
        this.mProfile = mProfile;
        this.mRennant = mRennant;
        this.mTime = mTime;
        this.mGrade = mGrade;
    }

    public String getBar() {
        return mBar;
    }

    public void setBar(String mBar) {
        this.mBar = mBar;
    }
}
