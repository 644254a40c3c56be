/*
 * Gives AbstractDb its database name, decoded on each call, and a fixed schema version of 1.
 */
package com.getui.gtc.dim.db;

import com.getui.gtc.base.db.AbstractDb;

import protect.strings.StringDecoder;

public class DimDb extends AbstractDb {
    @Override
    public String getDbName() {
        return StringDecoder.decode("Ex4aWRMV");
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
