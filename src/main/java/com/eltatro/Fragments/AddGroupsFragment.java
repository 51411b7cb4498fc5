/*
 * A screen where the user submits a WhatsApp group or a Telegram channel link under a chosen
 * category. On creation it sets up an interstitial ad that shows itself as soon as it loads, three
 * banner ads, and two spinners filled from a category request. Each submit button first takes one
 * use from a per-day quota stored in SharedPreferences. It then checks the fields, the network,
 * the link prefix and the selected category, posts the entry with uploadGroups and asks for a new
 * interstitial. Category names go into spineerList for display and the full responses into list,
 * so a spinner position points to the same index in both.
 */
package com.eltatro.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.button.MaterialButton;
import com.eltatro.R;
import com.eltatro.network.RetrofitClientt;
import com.eltatro.pojo.ResponseCategories;
import com.eltatro.pojo.UploadResponse;
import com.eltatro.tools.CheckConnection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddGroupsFragment extends Fragment {

    Spinner whats_spiner, chaneel_spiner;
    InterstitialAd interstitialAd;
    MaterialButton add_chaneelgroup, add_whatsgroup;
    /**
     * Names shown by both spinners, filled by putRequest in the same order as list.
     */
    ArrayList<String> spineerList = new ArrayList<>();
    ArrayAdapter spinerAdapter;
    String TAG = "AAAAAAAAAAAAAAAAAAAAAAAAAA";
    AdView adView, adView2, adView3;
    /**
     * Stays null until the category request succeeds with a body.
     */
    ArrayList<ResponseCategories> list;
    /**
     * The category last picked in each spinner. While it is still null, the matching submit shows
     * "Select Category" instead of posting.
     */
    String cat_name, chanel_cat_name;
    EditText et_what_name, et_what_link, et_chanel_name, et_chanel_link;

    public AddGroupsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_groups, container, false);
        // The listener shows the ad in onAdLoaded, so each loadAd call here that succeeds puts the
        // ad on screen.
        interstitialAd = new InterstitialAd(getContext(), getResources().getString(R.string.interial_add));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
        // Three banners share one placement id; each goes into its own container in the layout and
        // loads right away.
        adView = new AdView(getContext(), getResources().getString(R.string.banner_add), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        adView2 = new AdView(getContext(), getResources().getString(R.string.banner_add), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer2 = (LinearLayout) view.findViewById(R.id.banner_container2);
        adContainer2.addView(adView2);
        adView2.loadAd();


        adView3 = new AdView(getContext(), getResources().getString(R.string.banner_add), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer3 = (LinearLayout) view.findViewById(R.id.banner_container3);
        adContainer3.addView(adView3);
        adView3.loadAd();

        whats_spiner = (Spinner) view.findViewById(R.id.sp_whats_groups);
        chaneel_spiner = (Spinner) view.findViewById(R.id.sp_channel_groups);
        add_chaneelgroup = (MaterialButton) view.findViewById(R.id.chanel_button);
        add_whatsgroup = (MaterialButton) view.findViewById(R.id.what_button);
        et_what_name = (EditText) view.findViewById(R.id.et_what_name);
        et_what_link = (EditText) view.findViewById(R.id.et_what_link);
        et_chanel_name = (EditText) view.findViewById(R.id.et_chanel_name);
        et_chanel_link = (EditText) view.findViewById(R.id.et_chanel_link);
        // The adapter reads spineerList directly, so putRequest refills that list and notifies the
        // adapter rather than building a new one.
        spinerAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, spineerList);
        spinerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chaneel_spiner.setAdapter(spinerAdapter);
        // Both spinners share one adapter; each form submits the category picked in its own
        // spinner: cat_name for the group form, chanel_cat_name for the channel form.
        chaneel_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A pick counts only if that index exists in list and its name is not null;
                // otherwise the earlier pick is kept.
                if (list.size() > position && list.get(position).getCatName() != null) {
                    chanel_cat_name = list.get(position).getCatName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        whats_spiner.setAdapter(spinerAdapter);
        whats_spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (list.size() > position && list.get(position).getCatName() != null) {
                    cat_name = list.get(position).getCatName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        add_whatsgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quota is taken before any check, so a press that then fails validation or
                // has no network still uses one of the day's presses.
                if (getandsetPrf()) {
                    // The && runs isValidWhats first; it shows its own toast on an empty field,
                    // and the network is checked only if the fields pass.
                    if (isValidWhats() && CheckConnection.haveNetworkConnection(getContext())) {
                        if (validateWhatsappLink()) {
                            // The name must be longer than one character, so a one-character
                            // category counts as not selected.
                            if (cat_name != null && !cat_name.isEmpty() && cat_name.length() > 1) {
                                uploadGroups(cat_name, et_what_name.getText().toString(), et_what_link.getText().toString(), "Whatsapp");
                                // A new interstitial is asked for only when none is loaded, and
                                // onAdLoaded shows it once loading finishes.
                                if (!interstitialAd.isAdLoaded()) {

                                    interstitialAd.loadAd();

                                }
                            } else {
                                Toast.makeText(getContext(), "Select Category", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Toast.makeText(getContext(), "Give a valid Link", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    Toast.makeText(getContext(),"You have exceed your daily limit",Toast.LENGTH_SHORT).show();
                }

            }
        });
        add_chaneelgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same order as the WhatsApp button, using the channel fields, the
                // Telegram prefix and chanel_cat_name.
                if(getandsetPrf()) {
                    if (isValidChanel() && CheckConnection.haveNetworkConnection(getContext())) {
                        if (validateTelegramLink()) {
                            if (chanel_cat_name != null && !chanel_cat_name.isEmpty() && chanel_cat_name.length() > 1) {
                                uploadGroups(chanel_cat_name, et_chanel_name.getText().toString(), et_chanel_link.getText().toString(), "Channel");
                                if (!interstitialAd.isAdLoaded()) {

                                    interstitialAd.loadAd();

                                }
                            } else {
                                Toast.makeText(getContext(), "Select Category", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "Give a Valid Link", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else{
                    Toast.makeText(getContext(),"You have exceed your daily limit",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The first interstitial load and the category request both start when the view is
        // created, so the spinners stay empty until the reply arrives.
        interstitialAd.loadAd();
        putRequest();
        return view;
    }

    /**
     * Fetches categories asynchronously through the shared Retrofit client. A successful reply
     * clears spineerList. If that reply has a body, the names are added, the adapter is notified
     * and the body is stored in list. A failed request only logs and shows its message.
     */
    void putRequest() {
        RetrofitClientt.getInstance();
        Call<ArrayList<ResponseCategories>> call = RetrofitClientt.getApi().getCategories();
        call.enqueue(new Callback<ArrayList<ResponseCategories>>() {
            @Override
            public void onResponse(Call<ArrayList<ResponseCategories>> call, Response<ArrayList<ResponseCategories>> response) {
                if (response.isSuccessful()) {
                    spineerList.clear();
                    if (response.body() != null) {
                        for (ResponseCategories responseCategories : response.body()) {
                            spineerList.add(responseCategories.getCatName());
                        } spinerAdapter.notifyDataSetChanged();
                    // Keeping the response itself in list keeps it in step with spineerList, index
                    // for index.
                    list =response.body();

                    }

                }

                Log.d("Responce:", "" + response.message());
                Log.d("Responce:", "" + response.errorBody());
                Log.d("Responce:", "" + response.isSuccessful());

            }

            @Override
            public void onFailure(Call<ArrayList<ResponseCategories>> call, Throwable t) {

                Log.d("Responce", "Error: " + t.toString());
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only checks that both fields are not empty, so a one-character name passes here, unlike the
     * channel form.
     */
    boolean isValidWhats() {
        if (et_what_name.getText().toString().length() <= 0 || et_what_name.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "Enter Group Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_what_link.getText().toString().length() <= 0) {
            Toast.makeText(getContext(), "Enter  Group Link", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    boolean isValidChanel() {
        // Names and links of five characters or fewer are rejected: "abcde" fails and "abcdef"
        // passes.
        if (et_chanel_name.getText().toString().length() <= 5) {
            Toast.makeText(getContext(), "Enter Channel Name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_chanel_link.getText().toString().length() <= 5) {
            Toast.makeText(getContext(), "Enter Channel Link", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    /**
     * startsWith is case-sensitive, so a link whose scheme or host is in upper case is refused.
     */
    boolean validateWhatsappLink() {
        // The text must start with the WhatsApp invite prefix.
        if (et_what_link.getText().toString().startsWith("https://chat.whatsapp.com/")) {
            return true;
        } else {
            return false;
        }
    }

    boolean validateTelegramLink() {
        // Only the prefix is checked; any text may follow it.
        if (et_chanel_link.getText().toString().startsWith("https://t.me/")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends one entry with its category, name, link and type ("Whatsapp" or "Channel") through the
     * API. On any reply, successful or not, it shows a message and clears the fields.
     */
    void uploadGroups(String cat_name, String grp_name, String grp_link, String type) {

        Call<UploadResponse> call = RetrofitClientt.getApi().uploadgroups(cat_name, grp_name, grp_link, type);
        call.enqueue(new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                // The reply may come after the user has left the screen; then no toast is shown.
                if (getContext() != null) {
                    // Shows the server's message when the reply has a body, and otherwise the HTTP
                    // status message, for example for an error reply.
                    Toast.makeText(getContext(), "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                }

                // All four fields are cleared, whichever form was sent.
                et_what_link.setText("");
                et_what_name.setText("");
                et_chanel_link.setText("");
                et_chanel_name.setText("");
                Log.d("Responce:", "" + response.message());
                Log.d("Responce:", "" + response.errorBody());
                Log.d("Responce:", "" + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                Log.d("Responce", "Error: " + t.toString());
                if (getContext() != null) {
                    Toast.makeText(getContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Counts presses per calendar day in the MYPREF preferences: "date" holds the last day as
     * yyyy-MM-dd and "count" the presses on that day. A new day resets count to 1 and allows the
     * press. On the same day a press is allowed while the stored count is 15 or less, and the
     * count then goes up. So counts 1 to 16 are reached, 16 presses are allowed in a day, and the
     * 17th is refused.
     */
    boolean getandsetPrf(){
        // Formatted in the device's default time zone, so the day rolls over at local midnight.
        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SharedPreferences pref = getActivity().getSharedPreferences("MYPREF", Context.MODE_PRIVATE);

        // The default uses slashes, which the yyyy-MM-dd format never produces, so a first run
        // takes the new-day branch.
        if(Objects.equals(pref.getString("date","01/1/1111"),now)){


         if(pref.getInt("count",0)<=15){
             int count=pref.getInt("count",0)+1;
             SharedPreferences.Editor editor = getActivity().getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit();
             editor.putString("date",now);
             editor.putInt("count",count);
             editor.apply();
             editor.commit();
             return true;
         }else{
             // A refused press leaves the stored count and date unchanged.
             return false;
         }

        }else{
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit();
            editor.putString("date",now);
            editor.putInt("count",1);
            editor.apply();
            editor.commit();
            return true;
        }
    }
}
