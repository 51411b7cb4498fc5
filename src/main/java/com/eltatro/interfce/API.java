/*
 * Retrofit service for the server's PHP endpoints: GET calls fetch the category list, a channel
 * list and a group list, and form-encoded POSTs fetch one category's entries by group type or
 * upload a new group.
 */
package com.eltatro.interfce;

import com.eltatro.pojo.Data;
import com.eltatro.pojo.ResponseCategories;
import com.eltatro.pojo.UploadResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface API {


    @GET("fetchList.php")
    Call<ArrayList<ResponseCategories>> getCategories();

    @FormUrlEncoded
    @POST("fetchData.php")
    Call<ArrayList<Data>> getSpecificCategory(
            @Field("cat_name") String cat_name, @Field("grp_type") String grp_type);

    @GET("fetch_c_chanel.php")
    Call<ArrayList<Data>> getChannel();

    @FormUrlEncoded
    @POST("upload_from_app.php")
    Call<UploadResponse> uploadgroups(
            @Field("cat_name") String cat_name,
            @Field("group_name") String group_name,
            @Field("group_link") String group_link,
            @Field("group_type") String group_type);


    @GET("fetch_w_group.php")
    Call<ArrayList<Data>> getWhatssapp();


}
