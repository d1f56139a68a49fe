/*
 * Holds one feed's contents as three banner lists and one list of titled sections. Each list
 * starts empty rather than null, so the getters of a fresh instance never return null.
 */
package com.ixnono.gamepoly.models;

import java.util.ArrayList;

public class SectionDataModelList {

    private ArrayList<SingleBannerModel> popups = new ArrayList<>();
    private ArrayList<SingleBannerModel> bigBanners = new ArrayList<>();
    private ArrayList<SingleBannerModel> banners = new ArrayList<>();
    private ArrayList<SectionDataModel> games = new ArrayList<>();

    public ArrayList<SingleBannerModel> getPopups() {
        return popups;
    }

    public ArrayList<SingleBannerModel> getBigBanners() {
        return bigBanners;
    }

    public ArrayList<SingleBannerModel> getBanners() {
        return banners;
    }

    public ArrayList<SectionDataModel> getGames() {
        return games;
    }
}
