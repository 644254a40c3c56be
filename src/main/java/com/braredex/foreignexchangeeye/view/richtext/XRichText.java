package com.braredex.foreignexchangeeye.view.richtext;

/**
 * Settings shared by every rich-text editor: the image loader (set once by the application).
 */
public class XRichText {

    private static volatile XRichText instance;
    private IImageLoader imageLoader;

    private XRichText() {
    }

    public static XRichText getInstance() {
        if (instance == null) {
            synchronized (XRichText.class) {
                if (instance == null) {
                    instance = new XRichText();
                }
            }
        }
        return instance;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public IImageLoader getImageLoader() {
        return imageLoader;
    }
}
