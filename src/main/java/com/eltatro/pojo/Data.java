/*
 * Gson model of one group or channel row. The SerializedName keys map the server's snake_case JSON
 * fields, and any field missing from the JSON stays null.
 */
package com.eltatro.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One group or channel row of fetchData.php, fetch_w_group.php and fetch_c_chanel.php.
 */
public class Data {

    @SerializedName("group_name")
    private String groupName;
    @SerializedName("image")
    private String image;
    @SerializedName("group_link")
    private String groupLink;

    public String getGroupName() {
        return groupName;
    }

    public String getImage() {
        return image;
    }

    public String getGroupLink() {
        return groupLink;
    }
}
