/*
 * A titled group of game banners whose game list starts empty rather than null.
 */
package com.ixnono.gamepoly.models;

import java.util.ArrayList;

public class SectionDataModel {

    private String title;
    private ArrayList<SingleBannerModel> games = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public ArrayList<SingleBannerModel> getGames() {
        return games;
    }
}
