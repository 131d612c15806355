/*
 * Dialog that shows the dialog_close layout full-width on a transparent window with a custom
 * window animation, and dismisses itself when the close_download view is clicked.
 */
package ads.banner;

import com.gardelia.to.smart.tv.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class CloseDialog extends Dialog {
    public CloseDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_close);

        // Window changes come after setContentView, once the window holds the layout; the
        // transparent background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The DialogAnimationClose style supplies the enter and exit animations for this window.
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimationClose;

        findViewById(R.id.close_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
