/*
 * Displays an image from the app's cache directory as soon as the view is constructed, with a
 * bundled logo as the fallback. Each constructor sets the context and the self-reference before
 * calling init, since loadImage works through those fields rather than through this. loadImage is
 * public, so it can be called again to refresh the view after the cache files change.
 */
package com.obvidor.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.etv.R;

import java.io.File;

public class mATVView extends ImageView {

    /**
     * Per instance, so loadImage updates this view and a destroyed Activity isn't kept alive.
     */
    public Context mContext;
    private ImageView mImageView;

    public mATVView(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public mATVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public mATVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }

    // Uses the cached "old" image first, then the regular cached image, else the bundled logo.
    public void loadImage() {
        try {
            File cacheDir = mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image0.jpg");
            File imageFile = new File(cacheDir, "image0.jpg");
            if (oldFile.exists()) {
                // If the file exists but cannot be decoded, decodeFile returns null and the view
                // is left blank, not given the logo.
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                mImageView.setImageBitmap(myBitmap);
            }
            else if(imageFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(imageFile));
                mImageView.setImageBitmap(myBitmap);
            }
            else{
                mImageView.setImageResource(R.drawable.home_logo);
            }
        }
        catch(Exception e){
            // Any exception, for example from a null context, shows the logo instead.
            mImageView.setImageResource(R.drawable.home_logo);
        }

    }
}
