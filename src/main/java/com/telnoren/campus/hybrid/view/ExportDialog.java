/*
 * Shows a dialog reporting an image export. When permissions are granted, it captures the whole
 * web view into a bitmap and saves it with ImgUtils.saveImageToGallery. The success text and icon
 * appear only if the save returns true; without permissions, the dialog asks the user to check
 * them instead.
 */
package com.telnoren.campus.hybrid.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoren.campus.hybrid.R;

import utils.ImgUtils;

public class ExportDialog {

    public void showDialog(ResumeInfoHybridView mWebView, boolean isAllGranted, final Context context) {
        Dialog dialog = new Dialog(context, R.style.lib_campus_hybrid_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.lib_campus_hybrid_activity_exported, null);
        TextView text = (TextView) view.findViewById(R.id.exported_text);
        ImageView image = (ImageView) view.findViewById(R.id.exported_image);
        if (isAllGranted) {
            Bitmap mBitmap = captureWebView(mWebView);
            // If saving returns false, the text and image keep whatever the inflated layout
            // defines.
            if (ImgUtils.saveImageToGallery(context, mBitmap)) {
                text.setText("图片已导出");
                image.setImageResource(R.drawable.exported);
            }
        } else {
            // Prompts "请检查相关权限" (please check the related permissions) with the failure icon.
            text.setText("请检查相关权限");
            image.setImageResource(R.drawable.no_exported);
        }
        if (dialog != null) {
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.show();
        }

        for (int i = 0; i < 3; i++) {
        }
    }

    /**
     * Describe：把整个WebView内容进行截图，并生成Bitmap
     */
    public Bitmap captureWebView(ResumeInfoHybridView webView) {
        Picture snapShot = webView.capturePicture();

        // The bitmap takes the full captured page size at 4 bytes per pixel, so a 1080 x 5000
        // capture needs about 21.6 MB.
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }
}
