package com.obvidor.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.etv.R;

import java.io.File;

public class mATVViewBG extends ImageView {

    /**
     * Per instance, so loadImage updates this view and a destroyed Activity isn't kept alive.
     */
    public Context mContext;
    private ImageView mImageView;

    public mATVViewBG(Context context) {
        super(context);
        // Must precede init: loadImage uses mContext and mImageView, not this.
        mContext = context;
        mImageView = this;
        init(context);
    }

    public mATVViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public mATVViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }

    // Uses the cached "old" image first, then the regular cached image, else the bundled background.
    public void loadImage() {
        try {
            File cacheDir = mContext.getCacheDir();
            // Index 1 files; the logo view uses index 0 in the same cache directory.
            File oldFile = new File(cacheDir, "old_image1.jpg");
            File imageFile = new File(cacheDir, "image1.jpg");
            if (oldFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                mImageView.setImageBitmap(myBitmap);
            }

            else if (imageFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(imageFile));
                mImageView.setImageBitmap(myBitmap);
            }
            else{
                mImageView.setImageResource(R.drawable.background1);
            }
        }
        catch(Exception e){
            mImageView.setImageResource(R.drawable.background1);
        }

    }
}
