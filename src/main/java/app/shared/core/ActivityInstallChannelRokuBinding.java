/*
 * Looks up every view of the channel-install guide once, at construction, by id under the given
 * root, so screens use these final fields instead of calling findViewById. The included keypad
 * gets its own holder, whose buttons are looked up only inside that included view. An id missing
 * from the layout leaves its field null, since findViewById returns null for it.
 */
package app.shared.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import ads.banner.ViewsOnlyBinding;

import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.customview.CustomViewPager;

/** Binding of layout ad (the Roku channel-install guide, tag layout/ad_0); its views only, no variables. */
public class ActivityInstallChannelRokuBinding extends ViewsOnlyBinding {
    /**
     * Title, body text and hint of the current guide step.
     */
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvHint;
    /**
     * One picture per step, numbered 1 to 4.
     */
    public final ImageView ivStep1;
    public final ImageView ivStep2;
    public final ImageView ivStep3;
    public final ImageView ivStep4;
    /**
     * Pages through the guide pictures.
     */
    public final CustomViewPager viewPager;
    /**
     * Holds the code keypad, shown or hidden as a whole.
     */
    public final LinearLayout layoutKeypad;
    public final Keypad keypad;
    public final LinearLayout layoutLoading;
    public final Button btnNext;
    public final TextView tvClose;

    public ActivityInstallChannelRokuBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvContent = root.findViewById(R.id.tvContent);
        tvHint = root.findViewById(R.id.tvHint);
        ivStep1 = root.findViewById(R.id.ivStep1);
        ivStep2 = root.findViewById(R.id.ivStep2);
        ivStep3 = root.findViewById(R.id.ivStep3);
        ivStep4 = root.findViewById(R.id.ivStep4);
        viewPager = root.findViewById(R.id.viewPager);
        layoutKeypad = root.findViewById(R.id.layoutKeypad);
        // The key ids are searched only under the included keypad view, not the whole screen.
        keypad = new Keypad(root.findViewById(R.id.keypad));
        layoutLoading = root.findViewById(R.id.layoutLoading);
        btnNext = root.findViewById(R.id.btnNext);
        tvClose = root.findViewById(R.id.tvClose);
    }

    /** The included layout_keypad: digits, delete, connect and submit. */
    public static class Keypad {
        /**
         * One button per digit, named after the digit it types.
         */
        public final Button key0, key1, key2, key3, key4, key5, key6, key7, key8, key9;
        public final Button keyDelete;
        public final Button keyConnect;
        public final Button keySubmit;

        /**
         * The root must be the included keypad layout, because the key ids are resolved under it.
         */
        public Keypad(View root) {
            key0 = root.findViewById(R.id.key0);
            key1 = root.findViewById(R.id.key1);
            key2 = root.findViewById(R.id.key2);
            key3 = root.findViewById(R.id.key3);
            key4 = root.findViewById(R.id.key4);
            key5 = root.findViewById(R.id.key5);
            key6 = root.findViewById(R.id.key6);
            key7 = root.findViewById(R.id.key7);
            key8 = root.findViewById(R.id.key8);
            key9 = root.findViewById(R.id.key9);
            keyDelete = root.findViewById(R.id.keyDelete);
            keyConnect = root.findViewById(R.id.keyConnect);
            keySubmit = root.findViewById(R.id.keySubmit);
        }
    }
}
