package com.vallatec.fx_hang_qing_library.entity.my;

import java.io.Serializable;

/**
 * App-update answer in the gateway envelope: its Data part is the same content as Shengji_Entity's.
 */
public class UpdateEntity implements Serializable {

    private Shengji_Entity.ContentBean Data;

    public Shengji_Entity.ContentBean getData() {
        return Data;
    }

    public void setData(Shengji_Entity.ContentBean data) {
        this.Data = data;
    }
}
