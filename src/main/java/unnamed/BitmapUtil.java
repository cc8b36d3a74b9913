/*
 * Static helpers that convert dip to pixels, look up resources by name, encode drawables and
 * bitmaps as PNG or JPEG bytes, decode downsampled files, hash text and format prices.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

/**
 * 图片和尺寸工具
 */
public final class BitmapUtil {
	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before truncation rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
		// + 0.5 = 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 按名称取布局资源编号
	 */
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/**
	 * 按名称取图片资源编号
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 图片资源画成PNG数据
	 */
	public static byte[] fromDrawable(Drawable drawable) {
		// Drawables without an intrinsic size report -1, so each side is clamped to at least 1,
		// because createBitmap rejects non-positive sizes.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * PNG等图片数据转成Bitmap
	 */
	public static Bitmap toBitmap(byte[] data) {
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 图片压缩成JPEG数据（上传用）
	 * @param original
	 * 是否保持原尺寸，否则长边缩到1024像素以内
	 */
	public static byte[] compress(Bitmap bitmap, boolean original) {
		int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (!original && side > 1024) {
			// Both sides scale by 1024/side with integer division, so the long side becomes
			// exactly 1024; for example, 3000x2000 becomes 1024x682.
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 1024 / side, bitmap.getHeight() * 1024 / side, true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/**
	 * 读入图片文件，按短边约为size缩小（缩略图用）
	 */
	public static Bitmap decodeSampled(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// The first decode only reads the bounds. The sample factor is the short side divided by
		// size, so 4000x3000 with size 300 gives 10, which the decoder may round down to a power
		// of two. A size of 0 throws ArithmeticException.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 文本的MD5（缓存文件名用）
	 */
	public static String hash(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Each byte becomes two lowercase hex digits, giving 32 characters. If MD5 or
				// UTF-8 is unavailable, the decimal hashCode is returned instead.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(text.hashCode());
		}
	}

	/**
	 * 价格保留两位小数，不是数字时照原样
	 */
	public static String formatPrice(String price) {
		try {
			// Locale.US keeps a dot as the decimal separator, so "12.5" becomes "12.50", while
			// "abc" is returned unchanged.
			return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(price));
		} catch (NumberFormatException e) {
			return price;
		}
	}
}
