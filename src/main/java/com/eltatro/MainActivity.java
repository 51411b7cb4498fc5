/*
 * Launcher screen that fetches the category list once and shows it as tiles. The adapter is
 * attached to the empty list before the request is sent. The callback appends to that same list
 * and notifies the adapter, so list must never be replaced by another object. A failed request
 * only logs and shows a toast, and nothing retries.
 */
package com.eltatro;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatro.Adapters.CategoryAdapter;
import com.eltatro.network.RetrofitClientt;
import com.eltatro.pojo.ResponseCategories;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: a row of category tiles above the submit forms of AddGroupsFragment.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView rv_categories;
    CategoryAdapter categoryAdapter;
    /**
     * Shared with categoryAdapter; only the callback below adds to it.
     */
    ArrayList<ResponseCategories> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rv_categories = (RecyclerView) findViewById(R.id.rv_categories);
        categoryAdapter = new CategoryAdapter(this, list);
        rv_categories.setAdapter(categoryAdapter);

        Call<ArrayList<ResponseCategories>> call = RetrofitClientt.getApi().getCategories();
        call.enqueue(new Callback<ArrayList<ResponseCategories>>() {
            @Override
            public void onResponse(Call<ArrayList<ResponseCategories>> call, Response<ArrayList<ResponseCategories>> response) {
                // A non-2xx status and a missing body both leave the tiles empty; the status is
                // still logged below.
                if (response.isSuccessful() && response.body() != null) {
                    list.addAll(response.body());
                    categoryAdapter.notifyDataSetChanged();
                }
                Log.d("Responce:", "" + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ArrayList<ResponseCategories>> call, Throwable t) {
                Log.d("Responce", "Error: " + t.toString());
                Toast.makeText(MainActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
