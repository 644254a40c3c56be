package com.braredex.foreignexchangeeye.view.zidingyi_view.album_view;

import java.util.ArrayList;

/**
 * One folder of the phone's pictures: its name, how many pictures it holds and their file paths.
 */
public class ImageBucket {

    public int count = 0;
    public String bucketName;
    public ArrayList<String> imageList;
}
