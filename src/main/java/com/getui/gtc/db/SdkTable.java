/*
 * Describes one table to the base table class; its name and creation SQL both come from encoded
 * strings that StringDecoder decodes on each call.
 */
package com.getui.gtc.db;

import com.getui.gtc.base.db.AbstractTable;

import protect.strings.StringDecoder;

public class SdkTable extends AbstractTable {
    @Override
    public String getTableName() {
        return StringDecoder.decode("Aw");
    }

    @Override
    public String createSql() {
        return
                StringDecoder.decode("FAUSFgMSVwMWFRsSVx4RVxkYA1cSDx4EAwRXA18oHhNXHhkDEhASBVcHBR4aFgUOVxwSDlcWAgMYHhkUBRIaEhkDW1cEVxUeEB4ZA1tXBVcVHhAeGQNe");
    }
}
