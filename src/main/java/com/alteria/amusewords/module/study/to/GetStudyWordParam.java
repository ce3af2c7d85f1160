/*
 * Asks for one page (1-based) of a study book's words of one WordStudyType value.
 */
package com.alteria.amusewords.module.study.to;

public class GetStudyWordParam {
    public int userId;
    public int studyBookId;
    public int type;
    public int pageIndex;
    public int pageSize;
}
