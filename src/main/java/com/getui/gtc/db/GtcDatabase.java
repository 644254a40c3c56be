/*
 * Supplies the base database class with a schema version fixed at 1 and a name that StringDecoder
 * produces on each call.
 */
package com.getui.gtc.db;

import com.getui.gtc.base.db.AbstractDb;

import protect.strings.StringDecoder;

public class GtcDatabase extends AbstractDb {

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public String getDbName() {
        return StringDecoder.decode("EAMURFkTFQ");
    }
}
