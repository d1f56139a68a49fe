/*
 * Pairs the image URL that showGame displays with the URL passed to GameActivity.
 */
package com.ixnono.gamepoly.models;

public class SingleBannerModel {

    private String creativeUrl;
    private String downloadURL;

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
