/*
 * Plain holder for one recipe's id, title, description and favourite flag, set and read through
 * unchecked getters and setters. A fresh instance has null strings and favourite false, which the
 * helper test relies on for an unknown id.
 */
package com.belvetix.eggrecipes.models;

/**
 * One recipe row of the valentine table. The id is kept as a String.
 */
public class ItemModel {
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
