/*
 * Puts a title bar above the activity's current content. It takes the view already set by
 * setContentView out of android.R.id.content and places it in a vertical column under the inflated
 * title_bar, whose back control finishes the activity. Builder only stores the activity and title.
 * The rewrap happens in builder(), so that must be called after setContentView.
 */
package com.example.caocao_business.navigationBar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.caocao_business.R;

/**
 * The title bar at the top of a screen: its title and a back control that finishes the activity.
 */
public class DefaultNavigationBar {

    private DefaultNavigationBar(Builder builder) {
        Activity activity = builder.activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the page view set by setContentView.
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // The column is passed as parent only so that the bar gets proper layout params. It is
        // added by the addView below.
        View bar = LayoutInflater.from(activity).inflate(R.layout.title_bar, column, false);
        ((TextView) bar.findViewById(R.id.title_text)).setText(builder.title);
        bar.findViewById(R.id.title_back).setOnClickListener(v -> activity.finish());
        column.addView(bar);
        // Zero height with weight 1 makes the page fill all the height left below the bar.
        column.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(column);
    }

    public static class Builder {
        private final Activity activity;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call wraps the content again, so a second call would add a second bar around the
         * first column.
         */
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(this);
        }
    }
}
