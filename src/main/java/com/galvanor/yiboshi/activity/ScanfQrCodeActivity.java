/*
 * Camera QR scanner built on BarcodeCameraScanActivity, with a fallback that decodes an image
 * picked from the gallery. Camera frames pass through a MultiFormatAnalyzer limited to QR codes,
 * and a match arrives in onScanResultCallback. A picked image arrives through onActivityResult and
 * parseQrCodeFromUri. Both paths end in handleScanResult, which returns the text under
 * "scan_result" with RESULT_SCANF_CODE and closes the screen, which is the pair
 * MainActivity.onActivityResult checks for.
 */
package com.galvanor.yiboshi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.databinding.ActivityScanfQrcodeBinding;

import java.util.HashMap;
import java.util.Map;

public class ScanfQrCodeActivity extends BarcodeCameraScanActivity {

    /**
     * 20001 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a decoded
     * result from a plain back press.
     */
    public static final int RESULT_SCANF_CODE = 20001;

    /**
     * onActivityResult checks this request code before it reads the returned image.
     */
    private static final int REQUEST_CODE_ALBUM = 1001;


    ActivityScanfQrcodeBinding viewbinding;

    @Override
    public void initCameraScan(CameraScan<Result> cameraScan) {
        // The library's own setup runs first, and the beep is added on top of it.
        super.initCameraScan(cameraScan);
        // 开启播放扫描成功后的音效提示
        cameraScan.setPlayBeep(true);

    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        // 初始化解码配置
        DecodeConfig config = new DecodeConfig();
                // 只识别二维码
                config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                        .setFullAreaScan(false);
            // Only QR codes inside the centred region set by these calls are read; other barcode
            // formats are not.
            config.setFullAreaScan(false)
                    .setAreaRectRatio(0.8f)//设置识别区域比例
            .setAreaRectVerticalOffset(0)//设置识别区域垂直方向偏移量，为0表示居中
            .setAreaRectHorizontalOffset(0);//设置识别区域水平方向偏移量，为0表示居中

        return  new MultiFormatAnalyzer(config);
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // Analysis stops at the first match, so later frames cannot deliver a second result while
        // the screen finishes.
        getCameraScan().setAnalyzeImage(false);
        String scanResult = result.getResult().getText();
        handleScanResult(scanResult);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanf_qrcode;
    }
    //打开相册
    public void toAlbum(View view){
        openAlbum();

    }

    /**
     * Closing without a scan leaves the default canceled result, which MainActivity ignores.
     */
    public void toBack(View view){
        finish();
    }

    /**
     * 打开相册选择图片
     */
    private void openAlbum() {
        // The chosen image comes back to onActivityResult under REQUEST_CODE_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled pick, a missing intent or a null Uri leaves the scanner open with no message.
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                parseQrCodeFromUri(selectedImage);
            }
        }
    }

    /**
     * 从图片Uri解析二维码
     * @param uri 图片Uri
     */
    private void parseQrCodeFromUri(Uri uri) {
        try {
            // The whole image is loaded into memory; a failure to read or decode it is caught and
            // reported with the read-failure toast.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            String result = CodeUtils.parseQRCode(bitmap);
            // A null result means no QR code was found, and the user stays here to try again.
            if (result != null) {
                handleScanResult(result);
            } else {
                Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从Bitmap解析二维码
     * @param bitmap 二维码图片
     * @return 解析结果
     */
    private String decodeQrCode(Bitmap bitmap) {
        // Copies the bitmap's pixels into a luminance source, binarises them with HybridBinarizer
        // and decodes with QRCodeReader using the UTF-8 and TRY_HARDER hints; any failure,
        // including finding no code, returns null.
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel: a 1080x1920 image needs 2,073,600 entries, about 8.3 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            com.google.zxing.RGBLuminanceSource source = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
            com.google.zxing.BinaryBitmap binaryBitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));

            Map<com.google.zxing.DecodeHintType, Object> hints = new HashMap<>();
            hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, true);

            com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
            com.google.zxing.Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 处理扫码结果
     * @param result 解析后的结果
     */
    private void handleScanResult(String result) {
        // 返回结果给调用的Activity
        Intent intent = new Intent();
        intent.putExtra("scan_result", result);
        // finish follows immediately, so control returns to the caller with this result.
        setResult(RESULT_SCANF_CODE, intent);
        finish();
    }

}
