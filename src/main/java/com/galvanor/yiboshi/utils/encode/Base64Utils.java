/*
 * Decodes Base64 text, trimmed of surrounding whitespace, into a Bitmap. It returns null if the
 * input is null, is not valid Base64, or does not decode to an image.
 */
package com.galvanor.yiboshi.utils.encode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Utils {

    public static Bitmap convertStringToIcon(String st) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            String baseStr = st.trim();
            bitmapArray = Base64.decode(baseStr, Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0,
                            bitmapArray.length);

            return bitmap;
        } catch (Exception e) {
            return null;
        }

    }
}
