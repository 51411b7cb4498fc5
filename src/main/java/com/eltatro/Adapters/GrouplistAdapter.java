/*
 * Shows a RecyclerView whose single ArrayList<Object> mixes group entries (Data) with Facebook
 * native ads. The constructor creates a NativeAdsManager that asks for up to 10 ads and starts
 * loading at once. When they arrive, each ad is placed into the shared list at index 1, 4, 7 and
 * so on. The nativeAd list keeps the ad held for each slot so a later load can replace it. View
 * type, item count and binding all read that same list, and a group's join button passes the group
 * link to the Event callback.
 */
package com.eltatro.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.eltatro.Event;
import com.eltatro.R;
import com.eltatro.pojo.Data;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GrouplistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by ad slot number (the i from onAdsLoaded), not by list position.
     */
    private ArrayList<NativeAd>nativeAd=new ArrayList<>();
    private static final String FB_NATIVE_AD_ID = "YOUR_FB_NATIVE_AD_PLACEMENT_ID";

    private final int ITEM_TYPE_DATA = 0;
    private final int ITEM_TYPE_AD = 1;
    /**
     * The slot index is AD_POSITION + AD_POSITION_EVERY_COUNT * n. Because earlier inserts shift
     * the list, data D0..D5 becomes D0, A0, D1, D2, A1, D3, D4, A2, D5, with two data rows between
     * ads.
     */
    private final int AD_POSITION = 1;
    private final int AD_POSITION_EVERY_COUNT = 3;
    private NativeAdsManager fbNativeManager;
    Context context;
    ArrayList<Object> list;
    Event event;
    public GrouplistAdapter(Context context, ArrayList<Object> list, Event event) {
        this.context = context;
        this.list = list;
        this.event=event;
        // Ads are placed only where the list is long enough when they arrive, so data added to the
        // list afterwards does not move or add ads.
        fbNativeManager=new NativeAdsManager(context,FB_NATIVE_AD_ID,10);
        initNativeAds();
    }


    public void initNativeAds() {
        fbNativeManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.i("tAG", "onAdsLoaded!" +fbNativeManager.getUniqueNativeAdCount() );
                // Each unique ad is taken once and given its slot number i, which sets where it
                // goes in the list.
                int count = fbNativeManager.getUniqueNativeAdCount();
                for (int i = 0; i < count; ++i) {
                    NativeAd ad = fbNativeManager.nextNativeAd();
                    addNativeAd(i,ad);
                }
            }

            @Override
            public void onAdError(AdError adError) {
            }
        });

        // The listener is attached before loading begins, so it is in place when the ads arrive.
        fbNativeManager.loadAds();
    }
    /**
     * Replaces the ad held for slot count. The old ad is unregistered and removed from the list,
     * then the new ad is recorded and, if the list is long enough, inserted at its slot index.
     */
    public void addNativeAd(int count,NativeAd ad) {

        if (ad == null) {
            return;
        }

        if(nativeAd.size() > count && nativeAd.get(count) != null) {
            nativeAd.get(count).unregisterView();

            //remove the held ad from the list, if it was ever inserted
            list.remove(nativeAd.get(count));

            // list.remove(Object) drops the first equal entry, and its index is not kept, so every
            // row is refreshed.
            notifyDataSetChanged();
        }


        // The ad is recorded even when the list is too short to show it. With 3 entries in the
        // list, ad 1 (index 4) is not inserted. Slots of null ads are held as null, so each ad
        // stays at its own count.
        while (nativeAd.size() <= count) {
            nativeAd.add(null);
        }
        nativeAd.set(count,ad);
        // insert the ad after every AD_POSITION_EVERY_COUNT items, if the list is long enough
        if( list.size() > AD_POSITION + (AD_POSITION_EVERY_COUNT * count)) {
            list.add(AD_POSITION + (AD_POSITION_EVERY_COUNT * count), ad);
            notifyItemInserted(AD_POSITION + (AD_POSITION_EVERY_COUNT * count));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries are typed by class alone, so any NativeAd in the list becomes an ad row and
        // everything else a data row.
        if (list.get(position) instanceof NativeAd) {
            return ITEM_TYPE_AD;
        } else {
            return ITEM_TYPE_DATA;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == ITEM_TYPE_AD) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.nativerow, viewGroup, false);
            return new NativeAdViewHolder(view);
        } else {
            View view= LayoutInflater.from(context).inflate(R.layout.groups_row,viewGroup,false);
            return new GroupHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof GroupHolder) {
            final GroupHolder groupHolder = (GroupHolder) viewHolder;
            // Every entry that is not a NativeAd is cast to Data, so the list may hold only Data
            // and NativeAd objects.
            final Data data = (Data) list.get(i);
            groupHolder.grp_name.setText(data.getGroupName());
            Picasso.with(context).load("http://media-host.example/uploads/" + data.getImage()).into(groupHolder.grp_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // On a failed image load the row falls back to the default group icon.
                    groupHolder.grp_image.setImageResource(R.drawable.ic_group_black_24dp);

                }
            });
            groupHolder.joinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read when the button is tapped, from the Data bound to this row.
                    String link = data.getGroupLink();
                    event.OnClick(link);
                }
            });

        }else{

            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder)viewHolder;
            NativeAd adItem = (NativeAd)list.get(i);


            // Add the Ad view into the ad container.
            View adView = NativeAdView.render(context, adItem, NativeAdView.Type.HEIGHT_300);
            // Recycled holders still contain the previous ad's view, so the container is emptied
            // before the new ad view is added.
            nativeAdViewHolder.nativeAdContainer.removeAllViews();
            nativeAdViewHolder.nativeAdContainer.addView(adView);



        }
    }

    @Override
    public int getItemCount() {
        return  list.size();
    }

    class GroupHolder extends RecyclerView.ViewHolder{
        CircleImageView grp_image;
        TextView grp_name;
        Button joinButton;
        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            grp_image=(CircleImageView ) itemView.findViewById(R.id.grp_image);
            grp_name=(TextView) itemView.findViewById(R.id.grp_name);
            joinButton=(Button) itemView.findViewById(R.id.join_button);
        }
    }



    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Container in the nativerow layout that receives the rendered ad view.
         */
        LinearLayout nativeAdContainer;

        NativeAdViewHolder(View itemView) {
            super(itemView);

            nativeAdContainer = (LinearLayout) itemView.findViewById(R.id.adContainer);
        }
    }




}
