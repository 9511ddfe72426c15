/*
 * Binds a list of DataModel items to grid cells that show a name and a network image. Tapping a
 * cell's image checks for an active connection. With a connection it starts the Browser activity
 * with the item's url, name and image as extras. Without one it shows a short toast. The adapter
 * keeps the caller's list object itself, and the Volley image loader comes from the MyApplication
 * singleton.
 */
package com.dalvavio.blackfriday;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CustomAdapters extends RecyclerView.Adapter<CustomAdapters.MyViewHolder> {


    /**
     * The same list object the caller passed in, so changes the caller makes to it show up in
     * getItemCount and in later binds.
     */
    private List<DataModel> shoppingModelsList;
    /**
     * Taken from the application singleton when the adapter is built; onBindViewHolder fetches it
     * again if it is still null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    Context mContext;
    /**
     * Both this and ConnectionManager are overwritten on each tap in getsite; they hold nothing
     * between taps that is read later.
     */
    NetworkInfo networkInfo;
    ConnectivityManager ConnectionManager;
    public CustomAdapters(Context context, List<DataModel> shoppingModels){
        shoppingModelsList = shoppingModels;
        mContext = context;

    }



    /**
     * Caches the two child views once per inflated cell so binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView name;
        NetworkImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public CustomAdapters.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cards_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomAdapters.MyViewHolder holder, final int listPosition) {
        TextView name = holder.name;
        NetworkImageView imageViewIcon = holder.imageViewIcon;
        if(imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();
        name.setText(shoppingModelsList.get(listPosition).getName());
        // Shown while the URL loads, and kept when the item has no image URL.
        imageViewIcon.setDefaultImageResId(R.drawable.blackfriday_logo_small);
        // An empty image string skips loading and leaves the default picture; the image must not
        // be null, since equals is called on it.
        if(!shoppingModelsList.get(listPosition).getImage().equals("")) {
            imageViewIcon.setImageUrl(shoppingModelsList.get(listPosition).getImage(), imageLoader);


        }
        imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listPosition is captured when the cell is bound, and the item at that index is
                // read when the tap happens.
                getsite(shoppingModelsList.get(listPosition).getUrl(), shoppingModelsList.get(listPosition).getName(), shoppingModelsList.get(listPosition).getImage());

            }
        });
    }

    @Override
    public int getItemCount() {
        return shoppingModelsList.size();
    }

    /**
     * Reads the active network each time, so a connection lost after binding is still caught at
     * tap time.
     */
    private void getsite(String weburl, String webname, String weblogo){
        try {
            ConnectionManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = ConnectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() == true) {
                Intent intent = new Intent(mContext, Browser.class);
                // Needed because starting an activity from a context that is not an activity
                // requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Browser receives the three values under the keys "webname", "weburls" and
                // "iconName".
                intent.putExtra("webname", webname);
                intent.putExtra("weburls", weburl);
                intent.putExtra("iconName", weblogo);
                mContext.startActivity(intent);

            } else {
                Toast.makeText(mContext, "Internet is required", Toast.LENGTH_SHORT).show();

            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }

    }



}
