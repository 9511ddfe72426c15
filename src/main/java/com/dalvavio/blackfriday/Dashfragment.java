/*
 * Home fragment with one button per shopping category. onCreateView sets the toolbar title, loads
 * a font asset and applies it to the eleven buttons, and registers this fragment as their click
 * listener. Each click replaces the fragment_container content with a new category fragment, tags
 * it and adds it to the back stack, so Back returns to this screen. An IllegalStateException from
 * the transaction is printed and the click then does nothing.
 */
package com.dalvavio.blackfriday;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

public class Dashfragment extends Fragment implements View.OnClickListener {
    /**
     * Loaded again on every onCreateView; createFromAsset throws if the font file is missing from
     * assets.
     */
    Typeface custom_font;
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    /**
     * Each of these is found in the home layout below and routed to onClick.
     */
    Button popular, books, cyber, electronics, fashion, foodgrocery, healthbeauty, homekitchen, kids, travel, sports;
    TextView shoppingtext;
    Toolbar mToolbar;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The fragment manager re-creates fragments through this public no-argument constructor.
     */
    public Dashfragment() {
    }

    @Override

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root params are not resolved against a parent.
        View v = inflater.inflate(R.layout.home, null);
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle(R.string.app_name);
        // Needs the activity to be attached, like the requireActivity calls above.
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.ttf");


        popular = v.findViewById(R.id.popular);
        books = v.findViewById(R.id.books);
        cyber = v.findViewById(R.id.cyber);
        electronics = v.findViewById(R.id.electronics);
        fashion = v.findViewById(R.id.fashion);
        foodgrocery = v.findViewById(R.id.food);
        healthbeauty = v.findViewById(R.id.health);
        homekitchen = v.findViewById(R.id.homekitchen);
        kids = v.findViewById(R.id.kids);
        travel = v.findViewById(R.id.travel);
        sports = v.findViewById(R.id.sports);

        // All eleven buttons share one listener; onClick tells them apart by view id.
        popular.setOnClickListener(this);
        books.setOnClickListener(this);
        electronics.setOnClickListener(this);
        fashion.setOnClickListener(this);
        foodgrocery.setOnClickListener(this);
        healthbeauty.setOnClickListener(this);
        homekitchen.setOnClickListener(this);
        kids.setOnClickListener(this);
        travel.setOnClickListener(this);
        cyber.setOnClickListener(this);
        sports.setOnClickListener(this);

        popular.setTypeface(custom_font);
        books.setTypeface(custom_font);
        electronics.setTypeface(custom_font);
        fashion.setTypeface(custom_font);
        foodgrocery.setTypeface(custom_font);
        healthbeauty.setTypeface(custom_font);
        homekitchen.setTypeface(custom_font);
        kids.setTypeface(custom_font);
        travel.setTypeface(custom_font);
        cyber.setTypeface(custom_font);
        sports.setTypeface(custom_font);


        return v;
    }

    @Override
    public void onClick(View view) {
        // Each case builds a fresh fragment, so going back and tapping again never reuses the old
        // instance.
        switch (view.getId()) {
            case R.id.popular:
                // Committing after the activity has saved its state throws IllegalStateException;
                // the tap is then lost.
                try {
                    PopularFragment popularfragment = new PopularFragment();
                    // replace removes whatever fragment currently sits in fragment_container;
                    // addToBackStack lets Back undo that.
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, popularfragment, "popularFragment")
                            .addToBackStack("popularFragment")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.books:
                try {
                    // Books is shown under tag and back-stack name "books".
                    Books books = new Books();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, books, "books")
                            .addToBackStack("books")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cyber:
                try {
                    // CyberMonday starts its network fetch as soon as its view is created.
                    CyberMonday cybermonday = new CyberMonday();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, cybermonday, "cybermonday")
                            .addToBackStack("cybermonday")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.electronics:
                try {
                    // The local variable hides the electronics button field inside this case.
                    Electronics electronics = new Electronics();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, electronics, "electronics")
                            .addToBackStack("electronics")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.exit:
                // Opens the Exit activity directly, with no fragment transaction.
                Intent intent = new Intent(getContext(), Exit.class);
                startActivity(intent);
                break;
            case R.id.fashion:
                try {
                    // Tag and back-stack name are both "fashion".
                    Fashion fashion = new Fashion();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, fashion, "fashion")
                            .addToBackStack("fashion")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.food:
                try {
                    // The button id is food, while the tag and back-stack name are "foodgrocery".
                    Foodgrocery foodgrocery = new Foodgrocery();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, foodgrocery, "foodgrocery")
                            .addToBackStack("foodgrocery")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.health:
                try {
                    // The button id is health, while the tag and back-stack name are
                    // "healthbeauty".
                    Healthbeauty healthbeauty = new Healthbeauty();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, healthbeauty, "healthbeauty")
                            .addToBackStack("healthbeauty")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.homekitchen:
                try {
                    // Tag and back-stack name both match the button id, "homekitchen".
                    Homekitchen homekitchen = new Homekitchen();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, homekitchen, "homekitchen")
                            .addToBackStack("homekitchen")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.kids:
                try {
                    // Tag and back-stack name are both "kids".
                    Kids kids = new Kids();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, kids, "kids")
                            .addToBackStack("kids")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.travel:
                try {
                    // The tag is "travel", but the back-stack entry is named "movieFragment", so
                    // popping by name must use that string.
                    Travel travel = new Travel();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, travel, "travel")
                            .addToBackStack("movieFragment")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sports:
                try {
                    // Tag and back-stack name are both "sports".
                    Sports sports = new Sports();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, sports, "sports")
                            .addToBackStack("sports")
                            .commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // There is no default branch, so any other id does nothing.
                break;
        }
    }
}
