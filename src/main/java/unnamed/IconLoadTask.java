/*
 * Loads the ad image on a background thread and shows it in the given ImageView. The image is
 * cached as a PNG in app-private storage under a name built from a hash of its URL, so a later
 * load decodes that file instead of downloading. A downloaded image is scaled to 60% of the screen
 * width, keeping its aspect ratio. When loading finishes, the image is shown, a click listener is
 * attached if clickMode is 0, and the PhoneGap ready flag is set. The show latch is counted down
 * whether or not loading succeeded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.ralrotra.client2481274.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask 
{
	final PhoneGap phoneGap;
	
	private Context context = null;
	
	private ImageView imageView = null;
	
	/**
	 * Action items read by IconClickListener; only the first one is run on a tap.
	 */
	ArrayList items = null;
	
	public IconLoadTask(PhoneGap phoneGap, Context context, ImageView imageView, ArrayList items)
	{
		this.phoneGap = phoneGap;
		
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}
	
	@Override
	protected Object doInBackground(Object[] params) 
	{
		// The first parameter is the image URL.
		return this.loadBitmap((String[]) params);
	}
	
	private Bitmap loadBitmap(String... params)
	{
		Bitmap bitmap = null;
		try
		{
			String url = params[0];// 图片URL
			String filename = "ZHUI_ICONCACHE_" + BitmapUtil.hash(url) + ".png";
			
			if(this.phoneGap.getFileStreamPath(filename).exists())
			{
				bitmap = BitmapFactory.decodeFile(this.phoneGap.getFileStreamPath(filename).getAbsolutePath());
			}
			else
			{
				Bitmap source = HttpHelper.downloadBitmap(this.context, url);// 原始图片
		    	
		    	int height = source.getHeight();
				int width = source.getWidth();
				
				WindowManager windowManager = this.phoneGap.getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				int screenWidth = display.getWidth();
				
				// Example: a 720-pixel-wide screen and a 400x300 source give newWidth 432 and
				// newHeight 300*432/400 = 324, with integer division truncating any fraction.
				int newWidth = screenWidth * 60 / 100;
				int newHeight = height * newWidth / width;
				
				bitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
				
				// The source is released once the scaled copy exists, since only the scaled copy
				// is shown and cached.
				source.recycle();//销毁原始图片
				
				FileOutputStream fos = this.phoneGap.openFileOutput(filename, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		}
		catch (Exception e)
		{
			// A failed download or decode leaves bitmap null; if only the file write fails, the
			// scaled bitmap is still returned.
			e.printStackTrace();
		}
		return bitmap;
	}
	
    @SuppressWarnings("deprecation")
	@Override 
    protected void onPostExecute(Object object)
    {
    	Bitmap bitmap = (Bitmap)object;
    	
    	if(bitmap != null)
    	{
        	this.imageView.setImageBitmap(bitmap);
        	
        	if(this.phoneGap.adConfig.clickMode == 0)
        	{
            	this.imageView.setOnClickListener(new IconClickListener(this));// 单击监听器
        	}
        	
        	PhoneGap.setReady(this.phoneGap, true);
    	}
    	
    	// Counted down even when bitmap is null, so code waiting on the show latch is not held
    	// back by a failed load.
    	PhoneGap.getShowLatch().countDown();
    }
}
