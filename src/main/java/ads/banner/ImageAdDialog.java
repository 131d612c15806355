/*
 * Shows a dialog whose layout holds a banner image, a clickable image and an action button. The
 * banner is loaded from a fixed remote address with Glide, using the activity as the load context.
 * Either click first dismisses the dialog and then notifies the optional DialogListener. The view
 * fields stay null until initViews runs. The click handlers read listener only when a click
 * happens, so setListener may be called before or after the views are set up.
 */
package ads.banner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageAdDialog extends BaseDialog {
    public Button actionButton;
    public ImageView bannerImage;
    public DialogListener listener;
    public ImageView clickableImage;
    public Activity activity;


    public interface DialogListener {
        void onImageClick();
        void onButtonClick();
    }

    public ImageAdDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }




    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_custom_layout;
    }

    @Override
    public void initViews() {
        clickableImage = findViewById(R.id.clickable_image);
        actionButton = findViewById(R.id.action_button);


        bannerImage = findViewById(R.id.banner_image);
        Glide.with(activity)
                .load("https://lh3.googleusercontent.com/deQQqyUOaJ2gW5C3xLnRMTrRYyPE1X4DAxi_QYXgVO1nlK4yJYqitgxaTTR3HeR63g=h310")
                .into(bannerImage);

        // Dismissal happens even when no listener is set, so a click with a null listener simply
        // closes the dialog.
        clickableImage.setOnClickListener(v -> {
            dismiss();
            // Xử lý khi click vào hình ảnh
            if (listener != null) {
                listener.onImageClick();
            }
        });

        actionButton.setOnClickListener(v -> {
            dismiss();
            // Xử lý khi click vào button
            if (listener != null) {
                listener.onButtonClick();
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns the callbacks off.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
