/*
 * Stand-in for JavaStruct (package struct), which no registry serves.
 * Written from the uses in this tree: every struct field there is a byte or a byte[] (whose length is
 * fixed by its initialiser), so only those two kinds are packed and unpacked.
 */
package struct;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field of a byte record; order gives its place in the record. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StructField {
    int order();
}
