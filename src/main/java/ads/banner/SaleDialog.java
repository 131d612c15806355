/*
 * Builds a dialog that cannot be cancelled, showing the regular price struck through beside the
 * sale price. The buy and close buttons are forwarded to a listener.
 */
package ads.banner;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.widget.TextView;

import com.gardelia.to.smart.tv.R;

/** The super-sale offer shown on leaving SubSaleActivity: the one-time price struck through and the sale price. */
public class SaleDialog extends Dialog {

    public interface SaleDialogListener {
        void onPurchaseClick();

        void onClose();
    }

    public SaleDialog(Activity activity, String onetimePrice, String superSalePrice, SaleDialogListener listener) {
        super(activity);
        setContentView(R.layout.dialog_sale);
        // Because the dialog cannot be cancelled, Back or a tap outside does not close it; only
        // the close button does.
        setCancelable(false);
        TextView oldPrice = findViewById(R.id.txt_price_old);
        oldPrice.setText(onetimePrice);
        // OR-ing keeps the existing paint flags while adding strikethrough.
        oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.txt_price_sale)).setText(superSalePrice);
        // Buy does not dismiss the dialog; the listener decides what happens next.
        findViewById(R.id.btn_buy).setOnClickListener(v -> listener.onPurchaseClick());
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            // The dialog is dismissed before onClose, so the listener runs with the dialog already
            // gone.
            dismiss();
            listener.onClose();
        });
    }
}
