/*
 * Intent extra keys and list-selection codes shared by the adapter and the database helper.
 */
package com.belvetix.eggrecipes.interfaces;

public interface Extras {
    String DATA = "id";
    String SELECTION = "from";
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
}
