/*
 * A study book's plan: how many days and words a day, and its start, end and completion dates
 * as the server shows them (an empty completion date means the plan is not finished).
 */
package com.alteria.amusewords.module.study.po;

import java.io.Serializable;

public class StudyBookPlanPO implements Serializable {
    private int id;
    private int planDay;
    private int everydayCount;
    private String startDate;
    private String endDate;
    private String completeDate;

    public int getId() {
        return id;
    }

    public int getPlanDay() {
        return planDay;
    }

    public int getEverydayCount() {
        return everydayCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCompleteDate() {
        return completeDate;
    }
}
