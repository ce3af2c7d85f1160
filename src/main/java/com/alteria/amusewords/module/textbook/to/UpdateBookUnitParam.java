/*
 * What m=updateUnit sends: the user, and the unit's new name and description.
 */
package com.alteria.amusewords.module.textbook.to;

import com.alteria.amusewords.module.textbook.po.BookUnitUpdate;

public class UpdateBookUnitParam {
    public int userId;
    public String userPassword;
    public BookUnitUpdate unit;
}
