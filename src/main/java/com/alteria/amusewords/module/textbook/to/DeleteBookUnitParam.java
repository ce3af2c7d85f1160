/*
 * What m=deleteUnit sends: the user, and the unit to delete with its words.
 */
package com.alteria.amusewords.module.textbook.to;

public class DeleteBookUnitParam {
    public int userId;
    public String userPassword;
    public int unitId;
}
