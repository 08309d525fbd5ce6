/*
 * Holds an image resource id and a title, both set only by the constructor.
 */
package com.evnonex.flowerframesflower;

/** An effect thumbnail and its title. */
public class RowItem {

    private int imageId;
    private String title;

    public RowItem(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }
}
