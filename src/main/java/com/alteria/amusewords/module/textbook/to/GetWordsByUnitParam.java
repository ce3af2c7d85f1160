/*
 * One page of a unit's words: the unit, the offset of its first word (from 0) and the page size.
 */
package com.alteria.amusewords.module.textbook.to;

public class GetWordsByUnitParam {
    public int unitId;
    public int startIndex;
    public int pageSize;
}
