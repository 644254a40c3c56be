package com.braredex.foreignexchangeeye.util_tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** isDate: an earlier day shows its date, a later one its time, and a time that does not parse comes back as given. */
public class WhatDayUtilTest {
    @Test
    public void isDateGivesBackATimeThatDoesNotParse() {
        assertEquals("2001-02-03", WhatDayUtil.isDate("2001-02-03 04:05:06"));
        assertEquals("04:05", WhatDayUtil.isDate("2999-02-03 04:05:06"));
        assertEquals("2999-02-03 04:05", WhatDayUtil.isDate("2999-02-03 04:05"));
    }
}
