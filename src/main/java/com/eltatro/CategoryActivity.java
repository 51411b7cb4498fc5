/*
 * Shows one category's WhatsApp groups and Telegram channels in two lists that are filled by
 * separate requests. onCreate reads the category name from the "Obj" extra, titles the screen with
 * it, and then starts both loads. cat_name must be set first because each request sends it. Each
 * reply fills its own RecyclerView with a GrouplistAdapter that gets this activity as its Event,
 * so a Join tap comes back to OnClick.
 */
package com.eltatro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatro.Adapters.GrouplistAdapter;
import com.eltatro.network.RetrofitClientt;
import com.eltatro.pojo.Data;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One category, named by the extra "Obj": its WhatsApp groups above its Telegram channels.
 */
public class CategoryActivity extends AppCompatActivity implements Event {

    RecyclerView rv_whatsapp, rv_channel;
    String cat_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        cat_name = getIntent().getStringExtra("Obj");
        setTitle(cat_name);
        rv_whatsapp = (RecyclerView) findViewById(R.id.rv_whatsapp);
        rv_channel = (RecyclerView) findViewById(R.id.rv_channel);
        loadGroups("Whatsapp", rv_whatsapp);
        loadGroups("Channel", rv_channel);
    }

    /**
     * The request is asynchronous. Until a reply with a body arrives, or after a reply without
     * one, the list has no adapter and shows nothing.
     */
    void loadGroups(String type, final RecyclerView recyclerView) {
        Call<ArrayList<Data>> call = RetrofitClientt.getApi().getSpecificCategory(cat_name, type);
        call.enqueue(new Callback<ArrayList<Data>>() {
            @Override
            public void onResponse(Call<ArrayList<Data>> call, Response<ArrayList<Data>> response) {
                if (response.body() != null) {
                    // A new ArrayList<Object> is needed because the adapter also puts NativeAd
                    // objects among the Data rows.
                    recyclerView.setAdapter(new GrouplistAdapter(CategoryActivity.this, new ArrayList<Object>(response.body()), CategoryActivity.this));
                }
                Log.d("Responce:", "" + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ArrayList<Data>> call, Throwable t) {
                Log.d("Responce", "Error: " + t.toString());
                Toast.makeText(CategoryActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnClick(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
