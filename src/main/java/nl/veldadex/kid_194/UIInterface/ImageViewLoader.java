/*
 * Loads an item image from DatabaseManager on a background thread and shows it in the given
 * ImageView once decoded. The two string parameters to execute are passed unchanged to
 * getItemImage. Any failure yields null, in which case the view is left untouched.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import nl.veldadex.kid_194.DatabaseManager;
import nl.veldadex.kid_194.Helper;

public class ImageViewLoader extends AsyncTask<String, Void, Drawable> {
    Drawable _imageDrawable = null;
    ImageView _imageView;

    public ImageViewLoader(ImageView imageView){
        _imageView = imageView;
    }

    public Drawable getImage() {
        return _imageDrawable;
    }

    @Override
    protected Drawable doInBackground(String... params){
        try {
            byte[] image = DatabaseManager.getItemImage(params[0],params[1]);
            if(image != null){
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                // Marking the bitmap as default density makes the drawable scale it to the screen
                // density.
                bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                _imageDrawable = new BitmapDrawable(Helper.getContext().getResources(), bitmap);
            }
        } catch (Throwable e) {}
        return _imageDrawable;
    }

    @Override
    protected void onPostExecute(Drawable d) {
        // Only a successful load changes the view, so a hidden placeholder stays hidden on
        // failure.
        if(d != null){
            _imageView.setImageDrawable(d);
            _imageView.setVisibility(View.VISIBLE);
        }
    }
}
