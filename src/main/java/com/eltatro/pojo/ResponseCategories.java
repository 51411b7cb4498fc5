/*
 * Gson model of one category, read from the cat_name and cat_image JSON keys; a missing key leaves
 * its field null.
 */
package com.eltatro.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One category of fetchList.php.
 */
public class ResponseCategories {

    @SerializedName("cat_name")
    private String catName;
    @SerializedName("cat_image")
    private String catImage;

    public String getCatName() {
        return catName;
    }

    public String getCatImage() {
        return catImage;
    }
}
