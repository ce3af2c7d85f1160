/*
 * What m=addUnit sends: the user, and the new unit.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookUnitAddPO;

public class AddBookUnitParam {
    public int userId;
    public String userPassword;
    public BookUnitAddPO unit;
}
