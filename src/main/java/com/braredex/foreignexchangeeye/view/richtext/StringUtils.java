package com.braredex.foreignexchangeeye.view.richtext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the HTML that the rich-text editor's content is saved as: text blocks and
 * {@code <img src="..."/>} tags.
 */
public class StringUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*?>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /** Splits the HTML into pieces, each either text or one whole img tag, in order. */
    public static List<String> cutStringByImgTag(String targetStr) {
        List<String> splitTextList = new ArrayList<>();
        if (targetStr == null) {
            return splitTextList;
        }
        Matcher matcher = IMG_TAG.matcher(targetStr);
        int lastIndex = 0;
        while (matcher.find()) {
            if (matcher.start() > lastIndex) {
                splitTextList.add(targetStr.substring(lastIndex, matcher.start()));
            }
            splitTextList.add(targetStr.substring(matcher.start(), matcher.end()));
            lastIndex = matcher.end();
        }
        if (lastIndex < targetStr.length()) {
            splitTextList.add(targetStr.substring(lastIndex));
        }
        return splitTextList;
    }

    /** The src of the first img tag, or null when there is none. */
    public static String getImgSrc(String content) {
        if (content == null) {
            return null;
        }
        Matcher tag = IMG_TAG.matcher(content);
        if (tag.find()) {
            Matcher src = IMG_SRC.matcher(tag.group());
            if (src.find()) {
                return src.group(1);
            }
        }
        return null;
    }

    /**
     * With {@code isGetImage}, the src of every img tag in order; otherwise the text pieces with
     * all tags removed.
     */
    public static ArrayList<String> getTextFromHtml(String html, boolean isGetImage) {
        ArrayList<String> result = new ArrayList<>();
        for (String piece : cutStringByImgTag(html)) {
            if (IMG_TAG.matcher(piece).find()) {
                if (isGetImage) {
                    String src = getImgSrc(piece);
                    if (src != null) {
                        result.add(src);
                    }
                }
            } else if (!isGetImage) {
                String text = piece.replaceAll("<[^>]*>", "");
                if (!text.isEmpty()) {
                    result.add(text);
                }
            }
        }
        return result;
    }
}
