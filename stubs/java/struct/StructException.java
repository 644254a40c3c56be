/*
 * Stand-in for JavaStruct (package struct), which no registry serves.
 * Written from the uses in this tree: every struct field there is a byte or a byte[] (whose length is
 * fixed by its initialiser), so only those two kinds are packed and unpacked.
 */
package struct;

/** A record could not be packed or unpacked. */
public class StructException extends Exception {
    public StructException(String message) {
        super(message);
    }

    public StructException(Throwable cause) {
        super(cause);
    }
}
