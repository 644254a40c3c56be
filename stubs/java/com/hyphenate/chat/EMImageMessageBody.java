/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's EMImageMessageBody: an image message's local
 * file (there is no file server here, so only local images exist).
 */
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

    private final Uri localUri;
    private final String thumbnailLocalPath;

    public EMImageMessageBody(File imageFile) {
        this.localUri = Uri.fromFile(imageFile);
        this.thumbnailLocalPath = imageFile.getAbsolutePath();
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** The local file path of the image. */
    public String getLocalUrl() {
        return localUri.getPath();
    }

    /** No separate thumbnail is made: the image itself. */
    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    @Override
    public String toString() {
        return "image:" + localUri;
    }
}
