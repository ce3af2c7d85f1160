/*
 * A persistent object as the server sends it; toVO makes what the screens show.
 */
package com.alteria.amusewords.module.base;

import java.io.Serializable;

public interface BasePO extends Serializable {
    BaseVO toVO();
}
