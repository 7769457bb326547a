/*
 * Hosts the app's main screens, swapping one fragment at a time into fragmentContainer as bottom
 * navigation items are chosen, with trending shown first. After that setup it may show a rating
 * prompt, starts the ads SDK and loads a banner. When launched with a search extra, it places a
 * search fragment over the first screen on the back stack. Permission results are passed on to the
 * PermissionsKt helper.
 */
package dev.talmerio.gifs.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideno.permissionskt.PermissionsKt;

import com.google.android.gms.ads.MobileAds;

import dev.talmerio.gifs.R;
import dev.talmerio.gifs.fragments.CategoryFragment;
import dev.talmerio.gifs.fragments.TrendingFragment;
import dev.talmerio.gifs.ui.favorites.view.FavouriteFragment;
import dev.talmerio.gifs.ui.preferences.PrefsFragment;
import dev.talmerio.gifs.ui.search.view.SearchFragmentBuilder;
import dev.talmerio.gifs.utils.AdUtils;

import hotchemi.android.rate.AppRate;

public class MainActivity extends PurchaseActivity {

    /**
     * Intent extra key for an initial search query; SplashScreenActivity fills it from its own
     * launch extras.
     */
    public static final String SEARCH = "search";

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The listener must be set before setSelectedItemId below, because selecting an item is
        // what calls it and shows the first fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.action_favorites:
                    fragment = FavouriteFragment.newInstance();
                    break;
                case R.id.action_trending:
                    fragment = TrendingFragment.newInstance();
                    break;
                case R.id.action_categories:
                    fragment = CategoryFragment.newInstance();
                    break;
                case R.id.action_search:
                    // The search tab opens with an empty query.
                    fragment = SearchFragmentBuilder.newSearchFragment("");
                    break;
                case R.id.action_settings:
                    fragment = new PrefsFragment();
                    break;
                // Any unmatched item id falls back to favourites.
                default:
                    fragment = FavouriteFragment.newInstance();
                    break;
            }
            // Tab switches use replace without addToBackStack, so Back leaves the activity instead
            // of stepping through earlier tabs.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
            // Returning true marks the tapped item as selected.
            return true;
        });

        bottomNavigationView.setSelectedItemId(R.id.action_trending);

        showRating();
        MobileAds.initialize(this, getString(R.string.ad_app_id));

        //Google Ads
        AdUtils.getInstance().showAdBanner(findViewById(R.id.adView));

        // A search string from the intent is opened on top of trending, so Back returns to
        // trending.
        if (getIntent() != null) {
            String search = getIntent().getStringExtra(SEARCH);
            if (search != null) {
                addFragmentOnTop(SearchFragmentBuilder.newSearchFragment(search));
            }
        }
    }

    public void addFragmentOnTop(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to PermissionsKt lets its pending requests receive their results.
        PermissionsKt.handlePermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void showRating() {
        // The prompt appears once the app has been installed at least one day and launched four
        // times; choosing "later" waits one more day.
        AppRate.with(this)
                .setInstallDays(1)
                .setLaunchTimes(4)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
    }
}
