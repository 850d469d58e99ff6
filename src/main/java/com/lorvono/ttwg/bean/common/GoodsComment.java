package com.lorvono.ttwg.bean.common;

import java.util.ArrayList;

/**
 * One product's comment while the buyer writes it: star score, text and picked pictures.
 */
public class GoodsComment {

    private int score;
    private String description;
    /** Never null: the upload step and the picture grid read it as it is. */
    private ArrayList<String> images = new ArrayList<String>();

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
