// Stand-in for the dtr ZBar build's com.dtr.zbar.build.ZBarDecoder (only decodeCrop), handing on to the
// com.yanzhenjie.zbar stand-ins and so to zxing core: decodes a grey (Y800) frame inside the crop rectangle.
package com.dtr.zbar.build;

import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;

public class ZBarDecoder {
    /** Returns the first symbol's text, or null when none is found. */
    public String decodeCrop(byte[] data, int width, int height, int x, int y, int cropWidth, int cropHeight) {
        Image image = new Image(width, height, "Y800");
        image.setData(data);
        image.setCrop(x, y, cropWidth, cropHeight);
        ImageScanner scanner = new ImageScanner();
        if (scanner.scanImage(image) == 0) return null;
        for (Symbol symbol : scanner.getResults()) return symbol.getData();
        return null;
    }
}
