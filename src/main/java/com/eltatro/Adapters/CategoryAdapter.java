/*
 * Shows categories in a RecyclerView. Each row gets the category name and an image that Picasso
 * loads from the uploads URL, built by appending the category's image name. Tapping a row's image
 * starts CategoryActivity with the category name under the extra key "Obj". The adapter keeps the
 * list reference it was given, so later changes to that list appear only after the caller notifies
 * the adapter.
 */
package com.eltatro.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatro.CategoryActivity;
import com.eltatro.R;
import com.eltatro.pojo.ResponseCategories;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter  extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder>{


    Context context;
    ArrayList<ResponseCategories> list;

    public CategoryAdapter(Context context, ArrayList<ResponseCategories> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CategoryAdapter.CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.category_item_view,parent,false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final  CategoryAdapter.CategoryHolder holder, int position) {
        // Captured as final so the click listener opens the category bound to this holder; a later
        // bind sets a new listener on the recycled view.
        final ResponseCategories  responseCategories=list.get(position);
        holder.category.setText(responseCategories.getCatName());
        // Both Picasso callbacks are empty, so nothing extra happens when the load succeeds or
        // fails.
        Picasso.with(context).load("http://media-host.example/uploads/"+responseCategories.getCatImage()).into(holder.imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        // Only the image reacts to taps; the name text has no listener.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, CategoryActivity.class);
                intent.putExtra("Obj",responseCategories.getCatName());
                intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent. FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }




    /**
     * Looks up the image and name views once per inflated row so binding can reuse them.
     */
    class CategoryHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView category;
        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.image);
            category=(TextView)itemView.findViewById(R.id.category_name);
        }
    }
}
