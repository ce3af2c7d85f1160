/*
 * What WordService m=moveToNewUnit sends: the user, the unit to move to, and the words' ids.
 */
package com.alteria.amusewords.module.textbook.to;

import java.util.List;

public class MoveToNewUnitParam {
    public int userId;
    public String userPassword;
    public int newUnitId;
    public List<Integer> wordIds;
}
