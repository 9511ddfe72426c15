/*
 * Shows Cyber Monday stores as a three-column grid filled from a JSON array fetched over HTTP.
 * onCreateView sets the toolbar title, starts a shimmer placeholder, sets up the RecyclerView and
 * a Volley queue owned by this view, then calls requestStores. A successful parse builds DataModel
 * items, installs a new CustomAdapters and hides the shimmer. An HTML reply, a non-array reply or
 * any Volley error sends the same request again at once, until onDestroyView cancels and stops the
 * queue. The inner decoration class spaces the grid cells evenly.
 */
package com.dalvavio.blackfriday;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CyberMonday extends Fragment {

    private RecyclerView recyclerView;
    CustomAdapters customAdapters;
    private RecyclerView.LayoutManager layoutManager;
    View v;
    Toolbar mToolbar;
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Cleared and refilled by each parsed reply, and handed to the adapter by reference.
     */
    private ArrayList<DataModel> dataModelList;
    private RequestQueue requestQueue;
    /**
     * GET target; the reply is expected to be a JSON array of objects with name, image and site
     * keys, or an HTML page.
     */
    String storeUrls = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
    String title = "Cyber Monday Deals";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.recycler_mainlayout, container, false);
        mToolbar = v.findViewById(R.id.toolbar);

        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        // requireNonNull throws if the activity still has no action bar after the toolbar is set.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle(title);

        dataModelList = new ArrayList<>();
        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.startShimmerAnimation();

        recyclerView = v.findViewById(R.id.recycler_view);
        // Lets RecyclerView skip re-measuring itself when its item set changes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(v.getContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 3 matches the span count above; 5 is the gap in pixels, and true adds it on the outer
        // edges too.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        // A pool size of 0 for view type 0 means cells scrolled off are dropped, not reused. Every
        // cell from CustomAdapters has type 0, so each bind gets a freshly inflated holder.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);
        // Created per view so onDestroyView can stop it without touching other screens.
        requestQueue = Volley.newRequestQueue(requireContext());
        requestStores();
        return v;
    }

    /**
     * Cancels the request in flight and stops the queue, so no reply or retry comes after the view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    /**
     * Retries at once, with no limit, on an HTML reply, a reply that is not a JSON array or any
     * Volley error. Every call uses the view's one request queue.
     */
    private void requestStores() {
        // The body is read as a plain string and parsed by hand below, so the HTML check can run
        // first.
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET,
                storeUrls,
                s -> {
                    // An HTML page instead of JSON means the script is not ready yet; ask again
                    if (s.startsWith("<!doc")) {
                        requestStores();
                    } else {
                        // Clearing first makes a repeated success replace the list rather than
                        // append to it.
                        dataModelList.clear();
                        try {
                            JSONArray array = new JSONArray(s);
                            // Index 0 never becomes a card; an array of 4 objects gives at most 3
                            // cards.
                            for (int i = 1; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                DataModel dataModel =new DataModel();
                                // An entry lacking name, image or site is skipped alone, and the
                                // rest of the array is still read.
                                try {
                                    dataModel.setName(jsonObject.getString("name"));
                                    dataModel.setImage(jsonObject.getString("image"));
                                    dataModel.setUrl(jsonObject.getString("site"));
                                    dataModelList.add(dataModel);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A new adapter on each success; the activity passed here is the
                            // context CustomAdapters later uses to start Browser.
                            customAdapters = new CustomAdapters(getActivity(), dataModelList);
                            recyclerView.setAdapter(customAdapters);
                            recyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);
                            shimmerFrameLayout.stopShimmerAnimation();
                            // GONE, not just a stopped animation, so the placeholder no longer
                            // takes space above the grid.
                            shimmerFrameLayout.setVisibility(View.GONE);

                        } catch (JSONException e) {
                            // A reply that is not a JSON array is asked again, like an HTML page.
                            e.printStackTrace();
                            requestStores();
                        }
                    }
                },
                error -> {
                        // With no network this repeats each time Volley reports the error, until
                        // the queue is stopped.
                        requestStores();
                });
        requestQueue.add(stringRequest);
    }



    /**
     * Fills the grid from ListHelper's stored stores under the key "books" instead of the network,
     * then hides the shimmer; any exception is only printed.
     */
    private void setBackup() {
        try{
            customAdapters = new CustomAdapters(getContext(), ListHelper.retrieveStores(getContext(),"books"));
            recyclerView.setAdapter(customAdapters);
            recyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Gives each cell left and right insets so that every gap between columns, and the outer edges
     * when includeEdge is set, is about spacing pixels wide.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position, so row and column follow the data order.
            int position = parent.getChildAdapterPosition(view); // item position
            // With 3 spans, positions 0, 1, 2, 3 fall in columns 0, 1, 2, 0.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer math with spacing 5 and 3 spans gives left/right of 5/1, 4/3 and 2/5 for
                // columns 0 to 2. Each inner gap is then 1+4=5 or 3+2=5, and each outer edge is 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every cell gets a bottom gap, so the rows are
                // spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same example without edges gives left/right of 0/4, 1/2 and 3/0; the inner gaps
                // are 4+1=5 and 2+3=5, and the outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top gap; the first row sits flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }



}
