package com.lorvono.ttwg.bean.common;

/**
 * One step of a parcel's route: what happened and when, as the express service words it.
 */
public class NodeInfo {

    private String description;
    private String date;

    public NodeInfo(String description, String date) {
        this.description = description;
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
