package com.peldatro.zidingyiview;

import java.util.Locale;

/**
 * The kinds of picture address an ImageLoader handles, told apart by their scheme prefix.
 */
public interface ImageBase {

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        /**
         * The scheme of the address; UNKNOWN when it has none of these.
         */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && s.belongsTo(uri)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        private boolean belongsTo(String uri) {
            return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
        }

        /**
         * The address with this scheme's prefix added.
         */
        public String toUri(String path) {
            return uriPrefix + path;
        }

        /**
         * The address without this scheme's prefix.
         */
        public String crop(String uri) {
            if (uri == null || !belongsTo(uri)) {
                return uri;
            }
            return uri.substring(uriPrefix.length());
        }

        /**
         * The address without whatever scheme prefix it has.
         */
        public static String cropScheme(String uri) {
            return ofUri(uri).crop(uri);
        }
    }
}
