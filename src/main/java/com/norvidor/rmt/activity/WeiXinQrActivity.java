/*
 * Draws the text from the INTENT_ACTION extra as a QR code and shows it under a title bar, with a
 * save button wired to a WeiXinQrSaveClick built with this activity. ZXing's MultiFormatWriter
 * encodes the text into a matrix of modules, which is copied pixel by pixel into an opaque
 * black-and-white ARGB bitmap.
 */
package com.norvidor.rmt.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.norvidor.neutralapp.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class WeiXinQrActivity extends TitleActivity{
    
    ImageView qrImage;
    private Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixin_qr_layout);
        setBackVisible();
        qrImage = (ImageView) findViewById(R.id.qr_image);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new WeiXinQrSaveClick(this));
        setTitle(R.string.weixin_qrcode);
        
        try {
            // The extra must be present, because the loop below calls length on it.
            String qrData  = getIntent().getStringExtra("INTENT_ACTION");
            Map<EncodeHintType, String> hints = null;
            
            // characters beyond Latin-1 need UTF-8 encoding in the QR code
            String encoding = null;
            for (int i = 0; i < qrData.length(); i++){
                // Any character above 0xFF requests UTF-8; for plain text such as "abc", hints
                // stays null and the writer uses its default encoding.
                if (qrData.charAt(i) > 0xFF){
                    encoding = "UTF-8"; 
                    break;
                }
            }
            if (encoding != null){
                hints = new HashMap<EncodeHintType, String>(2);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            // Asks for a 400 by 400 result; width and height are read back from the matrix rather
            // than assumed.
            BitMatrix result = new MultiFormatWriter().encode(qrData, BarcodeFormat.QR_CODE, 400, 400, hints);  
            int width = result.getWidth();  
            int height = result.getHeight(); 
            int[] pixels = new int[width * height];  
            
            for (int y = 0; y < height; y++) {  
                // The array is row-major, so for a width of 400 the point x=3, y=2 lands at index
                // 2*400+3 = 803.
                int offset = y * width;  
                for (int x = 0; x < width; x++) {  
                    // Set modules become opaque black and all other points opaque white, both with
                    // full alpha.
                    pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;  
                }  
            }  
            
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);  
            if(bitmap!=null) {  
                qrImage.setImageBitmap(bitmap);  
            }  
        } catch (WriterException e) {
            // An encoding failure is only printed, leaving the image view without a bitmap.
            e.printStackTrace();
        }
    }
}
