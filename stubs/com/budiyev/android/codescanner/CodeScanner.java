// Replacement for com.budiyev.android.codescanner: decodes camera frames with zxing and reports the
// first code found (single-scan mode). The camera is a device: a preview (or a test) hands each frame
// to decodeFrame. U() and e0() are the names QrScanActivity calls (from a minified build).
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CodeScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile boolean previewActive;
    private volatile DecodeCallback decodeCallback;
    private volatile ErrorCallback errorCallback;

    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    /** Starts the preview: frames are decoded from now on. */
    public void e0() {
        previewActive = true;
    }

    /** Releases the preview: frames are ignored until e0() is called again. */
    public void U() {
        previewActive = false;
    }

    /** Decodes one frame; the first code found stops the preview and goes to the decode callback. */
    public synchronized void decodeFrame(Bitmap frame) {
        if (!previewActive) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            // no readable code in this frame: wait for the next one
            return;
        } catch (RuntimeException e) {
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
            return;
        } finally {
            reader.reset();
        }
        previewActive = false;
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }
}
