// Stand-in for ZBar's com.yanzhenjie.zbar.ImageScanner (called members only), handing on to zxing core: every
// barcode in the image is decoded with MultiFormatReader (all formats, TRY_HARDER) through
// GenericMultipleBarcodeReader.
package com.yanzhenjie.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.Map;

public class ImageScanner {
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private SymbolSet results = new SymbolSet(new Result[0]);

    public ImageScanner() {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    /** The app sets only ZBar's scan densities (configs 256, 257), which zxing has no counterpart for. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Returns the number of symbols found; they are then in getResults(). */
    public int scanImage(Image image) {
        Result[] found;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.toLuminanceSource()));
            found = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
        } catch (ReaderException | IllegalArgumentException e) {
            found = new Result[0];
        }
        results = new SymbolSet(found);
        return found.length;
    }

    public SymbolSet getResults() {
        return results;
    }
}
