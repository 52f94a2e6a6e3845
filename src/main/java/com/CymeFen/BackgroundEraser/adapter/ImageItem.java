/*
 * Immutable value holding one URL string, set once in the constructor and neither checked nor
 * fetched here.
 */
package com.CymeFen.BackgroundEraser.adapter;

/**
 * One image found by a search: the address to load it from.
 */
public class ImageItem {
    private final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
