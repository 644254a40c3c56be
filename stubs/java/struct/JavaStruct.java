/*
 * Stand-in for JavaStruct (package struct), which no registry serves.
 * Written from the uses in this tree: every struct field there is a byte or a byte[] (whose length is
 * fixed by its initialiser), so only those two kinds are packed and unpacked.
 */
package struct;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Packs an @StructClass object into bytes (its @StructField fields in order) and unpacks bytes into one. */
public class JavaStruct {

    /** The object's struct fields, one after the other in field order. */
    public static byte[] pack(Object obj) throws StructException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Field f : structFields(obj)) {
                if (f.getType() == byte.class) {
                    out.write(f.getByte(obj));
                } else {
                    byte[] value = (byte[]) f.get(obj);
                    if (value == null) {
                        throw new StructException("Field " + f.getName() + " has no array to pack");
                    }
                    out.write(value, 0, value.length);
                }
            }
        } catch (IllegalAccessException e) {
            throw new StructException(e);
        }
        return out.toByteArray();
    }

    /** Fills the object's struct fields, in field order, from the start of data (each array to its length). */
    public static void unpack(Object obj, byte[] data) throws StructException {
        if (data == null) {
            throw new StructException("No data to unpack");
        }
        int pos = 0;
        try {
            for (Field f : structFields(obj)) {
                if (f.getType() == byte.class) {
                    if (pos + 1 > data.length) {
                        throw new StructException("Data ends before field " + f.getName());
                    }
                    f.setByte(obj, data[pos++]);
                } else {
                    byte[] target = (byte[]) f.get(obj);
                    if (target == null) {
                        throw new StructException("Field " + f.getName() + " has no array to unpack into");
                    }
                    if (pos + target.length > data.length) {
                        throw new StructException("Data ends before field " + f.getName());
                    }
                    System.arraycopy(data, pos, target, 0, target.length);
                    pos += target.length;
                }
            }
        } catch (IllegalAccessException e) {
            throw new StructException(e);
        }
    }

    private static List<Field> structFields(Object obj) throws StructException {
        if (obj == null) {
            throw new StructException("No object");
        }
        Class<?> type = obj.getClass();
        if (!type.isAnnotationPresent(StructClass.class)) {
            throw new StructException(type.getName() + " is not a @StructClass");
        }
        List<Field> fields = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if (f.isAnnotationPresent(StructField.class)) {
                if (f.getType() != byte.class && f.getType() != byte[].class) {
                    throw new StructException("Field " + f.getName() + " is neither byte nor byte[]");
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(a.getAnnotation(StructField.class).order(), b.getAnnotation(StructField.class).order());
            }
        });
        return fields;
    }
}
