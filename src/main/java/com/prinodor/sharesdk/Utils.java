/*
 * Translates a platform id string into a platform name through a fixed chain of comparisons
 * against encoded constants, each turned into text by StringDecoder.decode when its comparison
 * runs. platName is the only public entry point and keeps no state between calls, and the class
 * holds no fields. A private helper takes a name and class name pair and puts it into a map that
 * it creates during that call.
 */
package com.prinodor.sharesdk;

import java.util.HashMap;

import protect.strings.StringDecoder;

/**
 * Offers static lookup only; nothing here needs an instance, and the one instance method is
 * private.
 */
public class Utils {

    /**
     * Maps a platform id to the platform name, or returns null for an unknown id.
     */
    public static String platName(String id) {
        // The id is dereferenced before any check, so a null id throws NullPointerException
        // instead of reaching the null return. Each branch decodes its id constant anew on every
        // call, so a lookup costs one decode per branch tested until a match, and an unknown id
        // costs a decode for every branch.
        if (id.equals(StringDecoder.decode("Rg"))) {
            // The value returned is the decoded text of the constant paired with the matched id,
            // not the id itself.
            return StringDecoder.decode("JB4ZFiASHhUY");
        }
        if (id.equals(StringDecoder.decode("RQ"))) {
            return StringDecoder.decode("IxIZFBIZAyASHhUY");
        }
        if (id.equals(StringDecoder.decode("Qg"))) {
            return StringDecoder.decode("MxgCFRYZ");
        }
        if (id.equals(StringDecoder.decode("QQ"))) {
            return StringDecoder.decode("Ji0YGRI");
        }
        if (id.equals(StringDecoder.decode("QA"))) {
            return StringDecoder.decode("JRIZBRIZ");
        }
        if (id.equals(StringDecoder.decode("Tw"))) {
            return StringDecoder.decode("PBYeLx4Z");
        }
        // Branches are tested top to bottom and the first equal id returns, so if a later branch
        // decoded to the same id as an earlier one it could never be reached; a new entry needs an
        // id that no earlier branch yields.
        if (id.equals(StringDecoder.decode("Rkc"))) {
            return StringDecoder.decode("MRYUEhUYGBw");
        }
        if (id.equals(StringDecoder.decode("RkY"))) {
            return StringDecoder.decode("IwAeAwMSBQ");
        }
        if (id.equals(StringDecoder.decode("RkU"))) {
            return StringDecoder.decode("MgESBRkYAxI");
        }
        if (id.equals(StringDecoder.decode("RkM"))) {
            return StringDecoder.decode("MBgYEBsSJxsCBA");
        }
        if (id.equals(StringDecoder.decode("RkI"))) {
            return StringDecoder.decode("PhkEAxYQBRYa");
        }
        if (id.equals(StringDecoder.decode("RkE"))) {
            return StringDecoder.decode("Ox4ZHBITPhk");
        }
        if (id.equals(StringDecoder.decode("RkA"))) {
            return StringDecoder.decode("IwIaFRsF");
        }
        if (id.equals(StringDecoder.decode("Rk8"))) {
            return StringDecoder.decode("MhoWHhs");
        }
        if (id.equals(StringDecoder.decode("Rk4"))) {
            return StringDecoder.decode("JB8YBQM6EgQEFhAS");
        }
        if (id.equals(StringDecoder.decode("RUU"))) {
            return StringDecoder.decode("IBIUHxYD");
        }
        if (id.equals(StringDecoder.decode("RUQ"))) {
            return StringDecoder.decode("IBIUHxYDOhgaEhkDBA");
        }
        if (id.equals(StringDecoder.decode("RUM"))) {
            return StringDecoder.decode("JiY");
        }
        if (id.equals(StringDecoder.decode("RUI"))) {
            return StringDecoder.decode("PhkEAxYHFgcSBQ");
        }
        if (id.equals(StringDecoder.decode("RUE"))) {
            return StringDecoder.decode("JxgUHBID");
        }
        if (id.equals(StringDecoder.decode("RUA"))) {
            return StringDecoder.decode("LhgCMxYY");
        }
        if (id.equals(StringDecoder.decode("REc"))) {
            return StringDecoder.decode("Jx4ZAxIFEgQD");
        }
        if (id.equals(StringDecoder.decode("REM"))) {
            return StringDecoder.decode("MRseFBwF");
        }
        if (id.equals(StringDecoder.decode("REI"))) {
            return StringDecoder.decode("MwUYBxUYDw");
        }
        if (id.equals(StringDecoder.decode("REE"))) {
            return StringDecoder.decode("ITwYGQMWHAMS");
        }
        if (id.equals(StringDecoder.decode("REA"))) {
            return StringDecoder.decode("IBIUHxYDMRYBGAUeAxI");
        }
        if (id.equals(StringDecoder.decode("RE8"))) {
            return StringDecoder.decode("Lh4PHhk");
        }
        if (id.equals(StringDecoder.decode("RE4"))) {
            return StringDecoder.decode("Lh4PHhk6GBoSGQME");
        }
        if (id.equals(StringDecoder.decode("Q0Y"))) {
            return StringDecoder.decode("Oh4ZEBMWGA");
        }
        if (id.equals(StringDecoder.decode("Q0U"))) {
            return StringDecoder.decode("Ox4ZEg");
        }
        if (id.equals(StringDecoder.decode("Q0Q"))) {
            return StringDecoder.decode("IB8WAwQ2Bwc");
        }
        if (id.equals(StringDecoder.decode("Q0M"))) {
            return StringDecoder.decode("PBYcFhgjFhsc");
        }
        if (id.equals(StringDecoder.decode("Q0I"))) {
            return StringDecoder.decode("PBYcFhgkAxgFDg");
        }
        if (id.equals(StringDecoder.decode("Q0E"))) {
            return StringDecoder.decode("MRYUEhUYGBw6EgQEEhkQEgU");
        }
        if (id.equals(StringDecoder.decode("Q0A"))) {
            return StringDecoder.decode("IxIbEhAFFho");
        }
        if (id.equals(StringDecoder.decode("Qkc"))) {
            return StringDecoder.decode("NhseBxYO");
        }
        if (id.equals(StringDecoder.decode("QkY"))) {
            return StringDecoder.decode("NhseBxYOOhgaEhkDBA");
        }
        if (id.equals(StringDecoder.decode("QkU"))) {
            return StringDecoder.decode("Mx4ZEBMeGRA");
        }
        if (id.equals(StringDecoder.decode("QkM"))) {
            return StringDecoder.decode("OhIeBxYe");
        }
        if (id.equals(StringDecoder.decode("QkI"))) {
            return StringDecoder.decode("NBoUFA");
        }
        if (id.equals(StringDecoder.decode("QkE"))) {
            return StringDecoder.decode("JRITEx4D");
        }
        if (id.equals(StringDecoder.decode("Qk4"))) {
            return StringDecoder.decode("MxgCDh4Z");
        }

        // Reached only after every branch failed to match, so callers must be ready for null,
        // which marks an id this method does not know.
        return null;
    }

    private void initPlat(String name, String className) {
        // A pair with either part null is ignored without raising an error; otherwise the name
        // becomes the key and the class name the value in a map created inside this call.
        if (className != null && name != null) {
            new HashMap<String, String>().put(name, className);
        }
    }
}
