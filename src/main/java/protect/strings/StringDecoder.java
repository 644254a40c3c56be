package protect.strings;

/**
 * The one StringDecoder that every hidden-string call of the tree imports. It decodes nothing:
 * it hands back its argument as given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
