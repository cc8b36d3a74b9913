/*
 * Shows one image, found by its source id, on a small screen. onCreate builds an image URL sized
 * to four fifths of the display, loads it through ImageLoader with a placeholder, and wires the
 * close button. A touch that reaches the screen itself closes it. Analytics sessions follow the
 * statversion string as in the other activities.
 */
package cn.ralrotra.client2481274;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.AppUtils;
import unnamed.BitmapUtil;
import unnamed.ImageDialogOpenListener;
import unnamed.ImageLoader;

public class ImageViewDialogActivity extends Activity {
	private ImageView imageView;
	private ImageButton closeButton;
    private ImageLoader imageLoader;
    private Bitmap placeholder;
    private String sourceId;
    private int width,height;

  public static String getSourceId(ImageViewDialogActivity activity) {
    return activity.sourceId;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyApplication.instance.addActivity(this);
    if (getString(R.string.statversion).equals("2")) {
      AppUtils.initStat(this);
    }
    setContentView(R.layout.imageviewdialoglayout);
    imageLoader = new ImageLoader(this);
    // The drawable is turned into a bitmap through BitmapUtil and passed to the loader as its
    // placeholder.
    placeholder = BitmapUtil.toBitmap(BitmapUtil.fromDrawable(getResources().getDrawable(R.drawable.image_placeholder)));
  Intent intent = getIntent();
  sourceId = intent.getStringExtra("SourceID");

  this.imageView = ((ImageView)findViewById(R.id.zhuiimage));
  closeButton = (ImageButton)findViewById(R.id.close);

  // Integer math scales each side to four fifths, rounding down: a 1080 by 1920 display gives 864
  // by 1536. The same size goes into the URL and to the loader.
  width = getWindowManager().getDefaultDisplay().getWidth()*4/5;
  height = getWindowManager().getDefaultDisplay().getHeight()*4/5;

  imageLoader.loadImage(this, AppUtils.buildImageUrl(this, sourceId,width, height),imageView,placeholder,width,height,null,0);
  closeButton.setOnClickListener(new ImageDialogOpenListener(this));  
  }
  @Override
  protected void onResume()
  {
    super.onResume();
    if (getString(R.string.statversion).equals("1"))
    {
      NdAnalytics.onStartSession(this);
    }
    else if (getString(R.string.statversion).equals("2"))
    {
      AppUtils.onStatResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (getString(R.string.statversion).equals("1"))
    {
      NdAnalytics.onStopSession(this);
    }
    else if (getString(R.string.statversion).equals("2"))
    {
      AppUtils.onStatPause(this);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Called for touches that no child view consumes, starting with the first press, so the screen
    // closes when a tap begins rather than on release.
    finish();

    return super.onTouchEvent(event);
  }
}
