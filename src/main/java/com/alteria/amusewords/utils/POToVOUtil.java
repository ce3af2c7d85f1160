/*
 * Turns a list of server objects into the view objects the screens show (each through toVO).
 */
package com.alteria.amusewords.utils;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class POToVOUtil<VO extends BaseVO, PO extends BasePO> {

    /**
     * The view object type follows the list it is assigned to; a null list gives an empty one.
     */
    @SuppressWarnings("unchecked")
    public <V extends VO> List<V> toVOs(List<? extends PO> pos) {
        List<V> vos = new ArrayList<>();
        if (pos != null) {
            for (PO po : pos) {
                vos.add((V) po.toVO());
            }
        }
        return vos;
    }
}
