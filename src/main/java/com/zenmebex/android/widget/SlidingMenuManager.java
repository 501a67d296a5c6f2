/*
 * The constructor builds the whole menu at once: a vertical list with one row per feature whose
 * type has an entry in SCREENS, coloured from the gathering's design and wrapped in a ScrollView
 * that is handed to the sliding menu. Tapping a row closes the menu and starts that feature's
 * screen with its id, unless the current activity already is that screen. show only slides the
 * finished menu open.
 */
package com.zenmebex.android.widget;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zenmebex.android.activities.FeatureActivity;
import com.zenmebex.android.activities.HomeActivity;
import com.zenmebex.android.activities.MessagesActivity;
import com.zenmebex.android.activities.ProfileActivity;
import com.zenmebex.android.activities.QrActivity;
import com.zenmebex.android.activities.SocialListActivity;
import com.zenmebex.android.activities.TracksActivity;
import com.zenmebex.android.activities.VideosActivity;
import com.zenmebex.android.data.configuration.ColorMap;
import com.zenmebex.android.data.configuration.Feature;
import com.zenmebex.android.databinding.SlidingMenuItemBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Fills a screen's sliding menu with a row per feature of the gathering that has a screen; a
 * row opens that feature's screen.
 */
public class SlidingMenuManager {
    /** The screen of each feature type. */
    static final Map<String, Class<? extends FeatureActivity>> SCREENS = new HashMap<>();
    static {
        // A feature type with no entry here gets no menu row, so a new screen appears in the menu
        // only once its type is added.
        SCREENS.put("home", HomeActivity.class);
        SCREENS.put("messages", MessagesActivity.class);
        SCREENS.put("activity_feed", SocialListActivity.class);
        SCREENS.put("qr", QrActivity.class);
        SCREENS.put("tracks", TracksActivity.class);
        SCREENS.put("videos", VideosActivity.class);
        SCREENS.put("attendee_profile", ProfileActivity.class);
    }

    private final SlidingMenu slidingMenu;

    public SlidingMenuManager(FeatureActivity activity, SlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
        ColorMap colors = activity.getGatheringDesign().getColors();
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Rows appear in the iteration order of the features map's values.
        for (Feature feature : activity.getFeatures().values()) {
            Class<? extends FeatureActivity> screen = SCREENS.get(feature.getType());
            // For example, a feature of type "qr" maps to QrActivity and gets a row, while a type
            // such as "maps" that is not in SCREENS is skipped.
            if (screen == null) {
                continue;
            }
            // Passing true attaches each inflated row to rows, so no separate addView is needed.
            SlidingMenuItemBinding item = SlidingMenuItemBinding.inflate(activity.getLayoutInflater(), rows, true);
            item.label.setText(feature.getLabel());
            item.label.setTextColor(colors.getColor(ColorMap.TextColor.PRIMARY));
            item.getRoot().setOnClickListener(v -> {
                slidingMenu.showContent();
                // isInstance also matches subclasses. Tapping the current screen's row therefore
                // only closes the menu instead of stacking a second copy of the screen.
                if (!screen.isInstance(activity)) {
                    activity.startActivity(new Intent(activity, screen).putExtra("feature_id", feature.getId()));
                }
            });
        }
        ScrollView menu = new ScrollView(activity);
        // The menu background uses the "bg" colour, while the labels above use the PRIMARY text
        // colour.
        menu.setBackgroundColor(colors.getColor("bg"));
        menu.addView(rows);
        slidingMenu.setMenu(menu);
    }

    public void show() {
        slidingMenu.showMenu();
    }
}
