/*
 * Runs a three-page onboarding pager whose custom dot images are kept in step with both swipes and
 * taps. Page changes from swipes, dot taps and the next button all go through showPage, which
 * updates currentPage, the dots and the pager together. Skipping, or pressing next on the last
 * page, registers a completion action with the ads SDK and then starts the ad flow, and navigation
 * happens only when that action runs. initData uses viewPager and dotsIndicator, so it relies on
 * initViews having assigned them first.
 */
package com.gardelia.to.smart.tv.ui.activities.intro;

import kotlin.Unit;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import ads.banner.ActivityTransition;
import ads.banner.AnalyticsLogger;
import ads.banner.PremiumManager;
import ads.banner.TabPagerAdapter;

import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.gardelia.to.smart.tv.R;
import com.gardelia.to.smart.tv.base.BaseActivity;
import com.gardelia.to.smart.tv.ui.activities.main.MainActivity;
import com.gardelia.to.smart.tv.ui.activities.purchase.PurchaseActivity;
import com.gardelia.to.smart.tv.utils.subs.AppSharePre;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class IntroActivity extends BaseActivity implements View.OnClickListener {
    public ViewPager2 viewPager;
    public TabPagerAdapter pagerAdapter;
    public DotsIndicator dotsIndicator;

    public ImageView inactiveDot1, activeDot1;
    public ImageView inactiveDot2, activeDot2;
    public ImageView inactiveDot3, activeDot3;

    /**
     * Index of the shown page, 0 to 2; it is written only by showPage and by the next-button
     * branch of onClick.
     */
    public int currentPage = 0;
    /**
     * Parallel lists: index i in both lists belongs to the same page, which showPage relies on
     * when it swaps their visibility.
     */
    public ArrayList<ImageView> inactiveDots = new ArrayList<>();
    public ArrayList<ImageView> activeDots = new ArrayList<>();

    public LinearLayout skipLayout;
    public TextView nextText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    public void initData() {
        // The pager adapter needs the fragment manager and lifecycle, and the dots indicator is
        // bound only after the adapter is set.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.getLifecycle(), this);
        viewPager.setAdapter(pagerAdapter);
        dotsIndicator.setViewPager2(viewPager);

    }

    @Override
    public void initViews() {
        AnalyticsLogger.logEvent(this, "intro_screen_oncreate");
        skipLayout = findViewById(R.id.txt_skip);
        inactiveDot1 = findViewById(R.id.inactive_dot_1);
        activeDot1 = findViewById(R.id.active_dot_1);
        inactiveDot2 = findViewById(R.id.inactive_dot_2);
        activeDot2 = findViewById(R.id.active_dot_2);
        inactiveDot3 = findViewById(R.id.inactive_dot_3);
        activeDot3 = findViewById(R.id.active_dot_3);
        dotsIndicator = findViewById(R.id.dots_indicator_viewpager);

        inactiveDots.add(inactiveDot1);
        inactiveDots.add(inactiveDot2);
        inactiveDots.add(inactiveDot3);

        activeDots.add(activeDot1);
        activeDots.add(activeDot2);
        activeDots.add(activeDot3);

        nextText = findViewById(R.id.tv_next);
        viewPager = findViewById(R.id.viewpager);
        // Routing swipes through showPage keeps currentPage and the dot images in sync; showPage
        // then calls setCurrentItem with the position that was just selected.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showPage(position);
            }
        });


        setupWindow();


        // Only the inactive dots get listeners, because the active dot of the current page needs
        // no action.
        skipLayout.setOnClickListener(this);
        inactiveDot1.setOnClickListener(this);
        inactiveDot2.setOnClickListener(this);
        inactiveDot3.setOnClickListener(this);
        nextText.setOnClickListener(this);


        ActivityTransition.setup(this);

        loadIntroAd();
    }

    /**
     * Runs as the CommonAdsAction given in skipIntro; it navigates first, then returns Unit.INSTANCE.
     */
    public final Unit onAdsCompleted() {
        navigateToNext();
        return Unit.INSTANCE;
    }

    /**
     * Clears the premium flag before navigating; tier-2 users go to the purchase screen, and
     * everyone else goes to the main screen while this activity finishes.
     */
    public final void navigateToNext() {
        PremiumManager.getInstance().setPremium(false);
        if (AppSharePre.getInstanceFor(this).isUserTier2()) {
            PurchaseActivity.launchFromSplash(this, "screen_intro");
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            ActivityTransition.exit(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // From page 0 or 1, next advances by one page, for example 1 to 2; on page 2 it skips
        // instead of going past the last page.
        if (id == R.id.tv_next) {
            if (currentPage >= 2) {
                skipIntro();
            } else {
                currentPage++;
                showPage(currentPage);
            }
        } else if (id == R.id.txt_skip) {
            skipIntro();
        } else if (inactiveDots.contains(v)) {
            // indexOf gives the tapped dot's page, so tapping the third inactive dot shows page 2.
            showPage(inactiveDots.indexOf(v));
        }
    }

    /**
     * Example with position 1: dot 1 shows its active image, while dots 0 and 2 show their
     * inactive images. INVISIBLE keeps each hidden image's layout space, so the dots do not shift.
     */
    public final void showPage(int position) {
        currentPage = position;

        for (int index = 0; index < inactiveDots.size(); index++) {
            if (position == index) {
                inactiveDots.get(index).setVisibility(View.INVISIBLE);
                activeDots.get(index).setVisibility(View.VISIBLE);
            } else {
                inactiveDots.get(index).setVisibility(View.VISIBLE);
                activeDots.get(index).setVisibility(View.INVISIBLE);
            }
        }
        viewPager.setCurrentItem(position);
    }

    public final void loadIntroAd() {
        // Calls the SDK's k1 with the same "intro" names that skipIntro later passes to L1.
        ConfigAds.a.a().k1(this, "intro", ScreenAds.IN_APP, "intro", true);
    }

    public final void setupWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, so both flags are changed before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.intro_status_bar));
    }

    public final void skipIntro() {
        // The completion action is registered before L1 starts the ad flow, so the SDK has
        // onAdsCompleted ready to run when it finishes.
        ConfigAds.a.a().I1(new CommonAdsAction(this::onAdsCompleted));
        ConfigAds.a.a().L1(this, "intro", "intro", 0L);
    }
}
