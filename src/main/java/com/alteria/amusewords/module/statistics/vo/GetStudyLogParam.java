/*
 * The query for a user's study logs between two days, both included.
 */
package com.alteria.amusewords.module.statistics.vo;

import java.util.Date;

public class GetStudyLogParam {
    private int userId;
    private Date startDate;
    private Date endDate;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
