/*
 * A star-rating dialog with three outcomes. A rating of exactly 1 to 4 reveals a feedback box and
 * submit button, which email the text plus the app version code. Any other rating reveals a rate
 * button, which launches the review flow through RatingPrompter. A close button simply dismisses.
 * One dialog is shared through a static instance until clearInstance resets it. The overridden
 * show and dismiss keep isShowing current so showIfHidden never opens it twice, and every dismiss
 * notifies the listener.
 */
package ads.banner;

import com.gardelia.to.smart.tv.R;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class FeedbackDialog extends BaseDialog implements View.OnClickListener {
   /**
    * Shared by getInstance and kept, with the context and listener it was built with, until
    * clearInstance sets it back to null.
    */
   public static FeedbackDialog instance;
   public Context context;
   public TextView closeButton;
   public Button submitButton;
   public Button rateButton;
   public ScaleRatingBar ratingBar;
   public EditText feedbackInput;
   public DismissListener listener;
   public boolean isShowing;
   public int minRating = 5;

   public FeedbackDialog(Context context, FeedbackDialog.DismissListener listener) {
      super(context);
      this.context = context;
      this.listener = listener;
   }

   public static EditText getFeedbackInput(FeedbackDialog dialog) {
      return dialog.feedbackInput;
   }

   public static Button getSubmitButton(FeedbackDialog dialog) {
      return dialog.submitButton;
   }

   public static Button getRateButton(FeedbackDialog dialog) {
      return dialog.rateButton;
   }

   /**
    * When a dialog already exists, the given context and listener are ignored. Only after
    * clearInstance does a call build a new dialog with new arguments.
    */
   public static FeedbackDialog getInstance(Context context, FeedbackDialog.DismissListener listener) {
      if(instance == null) {
         instance = new FeedbackDialog(context, listener);
      }

      return instance;
   }

   @Override
   public void initDialog() {
      // The context is cast to Activity, so a dialog built from a non-Activity context fails here
      // with ClassCastException. The review is prepared before the user can press the rate button.
      RatingPrompter.getInstance((Activity)this.context).prepareReview();
      // 1 is Window.FEATURE_NO_TITLE. Android requires window features to be requested before
      // setContentView adds content.
      this.requestWindowFeature(1);
      this.setCancelable(true);
      this.setContentView(R.layout.dialog_rate);
      // Must follow setContentView, or findViewById finds none of the views.
      this.bindViews();
      // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
      this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
      // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
      this.getWindow().setLayout(-1, -2);
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      params.copyFrom(this.getWindow().getAttributes());
      this.getWindow().setAttributes(params);
   }

   @Override
   public void dismiss() {
      super.dismiss();
      // Cleared after the window is gone so that showIfHidden can open the dialog again. The
      // listener then runs on every dismiss, whether from close, rate or submit.
      this.isShowing = false;
      FeedbackDialog.DismissListener dismissListener = this.listener;
      if(dismissListener != null) {
         dismissListener.onDismiss();
      }

   }

   public void clearInstance() {
      instance = null;
   }

   public final void bindViews() {
      this.closeButton = (TextView)this.findViewById(R.id.closeButton);
      this.submitButton = (Button)this.findViewById(R.id.submitButton);
      this.rateButton = (Button)this.findViewById(R.id.rateButton);
      this.ratingBar = (ScaleRatingBar)this.findViewById(R.id.ratingBar);
      this.feedbackInput = (EditText)this.findViewById(R.id.feedbackInput);
      this.closeButton.setOnClickListener(this);
      this.submitButton.setOnClickListener(this);
      this.rateButton.setOnClickListener(this);
      this.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
         @Override
         public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
            // anything below five stars asks for written feedback, five stars offers the rate button
            if(rating != 1.0F && rating != 2.0F && rating != 3.0F && rating != 4.0F) {
               // Besides 5, this branch is also reached for 0 or a fractional rating such as 4.5,
               // since only the exact values 1 to 4 take the else branch. 8 is View.GONE and 0 is
               // View.VISIBLE.
               getFeedbackInput(FeedbackDialog.this).setVisibility(8);
               getSubmitButton(FeedbackDialog.this).setVisibility(8);
               getRateButton(FeedbackDialog.this).setVisibility(0);
            } else {
               getFeedbackInput(FeedbackDialog.this).setVisibility(0);
               getSubmitButton(FeedbackDialog.this).setVisibility(0);
               getRateButton(FeedbackDialog.this).setVisibility(8);
            }
         }
      });
   }

   /**
    * Depends on isShowing, which only show sets and only dismiss clears.
    */
   public void showIfHidden() {
      if(!this.isShowing) {
         this.show();
      }
   }

   @Override
   public void onClick(View view) {
      // Every click, including close and an empty submit, records the rated flag before any branch
      // runs.
      FeedbackSender.setRated(this.context, true);
      if(view == this.closeButton) {
         this.dismiss();
      } else if(view == this.rateButton) {
         RatingPrompter.getInstance((Activity)this.context).launchReview();
         this.dismiss();
         FeedbackSender.setRated(this.context, true);
      } else if(view == this.submitButton) {
         // Only a zero-length text counts as empty, so whitespace-only feedback is sent.
         if(this.feedbackInput.getText().toString().isEmpty()) {
            Toast.makeText(this.context, "Feedback is empty", Toast.LENGTH_LONG).show();
         } else {
            PackageInfo packageInfo = null;
            try {
               int versionCode;
               try {
                  // If the lookup fails, packageInfo stays null and the version code falls back to
                  // 0.
                  packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
               } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
               }
                  if (packageInfo != null) {
                      versionCode = packageInfo.versionCode;
                  } else {
                      versionCode = 0;
                  }

                  // The body is the user's text, then a dashed separator, then the version code,
                  // e.g. "Great app" followed by a separator line and "Version Code:42".
                  FeedbackSender.sendFeedback(this.context, "feedback@app.example", feedbackInput.getText().toString() + "\n\n ---------------------- \n Version Code:" + versionCode);
               Toast.makeText(this.context, "Thank you for sharing your feedback", Toast.LENGTH_SHORT).show();
               this.dismiss();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }

   @Override
   public void show() {
      // Set before super.show so the flag is already true while the window opens.
      this.isShowing = true;
      super.show();
   }

   @Override
   public void initData() {
   }

   /**
    * Runs after every dismiss of the dialog.
    */
   public interface DismissListener {
      void onDismiss();
   }
}
