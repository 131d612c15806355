/*
 * Shows one tab page built in code: an icon, a title and a hint, stacked vertically and centred.
 * newInstance stores the three values in the fragment's arguments, and onCreateView reads them
 * back.
 */
package ads.banner;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** One page of TabPagerAdapter: an icon, a title and a hint line, centred. */
public class TabItem extends Fragment {
    private static final String ARG_ICON = "icon";
    private static final String ARG_TITLE = "title";
    private static final String ARG_HINT = "hint";

    /**
     * The values go in the arguments rather than in fields, so they survive when the system
     * recreates the fragment.
     */
    public static TabItem newInstance(int icon, String title, String hint) {
        TabItem item = new TabItem();
        Bundle args = new Bundle();
        args.putInt(ARG_ICON, icon);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_HINT, hint);
        item.setArguments(args);
        return item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments, as happens
        // without newInstance.
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(requireContext());
        icon.setImageResource(args.getInt(ARG_ICON));
        TextView title = new TextView(requireContext());
        title.setText(args.getString(ARG_TITLE));
        title.setGravity(Gravity.CENTER);
        TextView hint = new TextView(requireContext());
        hint.setText(args.getString(ARG_HINT));
        hint.setGravity(Gravity.CENTER);
        // Adding the views in this order puts the icon on top, the title under it and the hint at
        // the bottom.
        layout.addView(icon);
        layout.addView(title);
        layout.addView(hint);
        return layout;
    }
}
