/*
 * Opens the main screen at once, passing a "key" extra from the launching intent on as the search
 * query, and then finishes itself.
 */
package dev.talmerio.gifs.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.talmerio.gifs.R;

public class SplashScreenActivity extends AppCompatActivity {

    @BindView(R.id.loading)
    TextView loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress);
        ButterKnife.bind(this);

        Bundle extra = getIntent().getExtras();
        Intent intent = new Intent(this, MainActivity.class);

        if (extra != null) {
            if (extra.getString("key") != null) {
                intent.putExtra(MainActivity.SEARCH, extra.getString("key"));
            }
        }
        startActivity(intent);
        // finish() does not end onCreate, so the font below is still loaded from assets and
        // applied to the loading text.
        finish();

        Typeface font = Typeface.createFromAsset(getAssets(), "nevis.ttf");
        loading.setTypeface(font);
    }
}
