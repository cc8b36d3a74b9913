/*
 * Thin HttpURLConnection wrapper for GET, form POST, image download and multipart upload. Each
 * request gets its connection and timeouts from open and disconnects in a finally block. These
 * calls do blocking network I/O, so they must not run on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public final class HttpHelper {
	/**
	 * GET请求
	 * @param context
	 * 上下文
	 * @param url
	 * 地址
	 * @param timeout
	 * 超时秒数，不大于0时用默认值
	 * @param useCache
	 * 是否使用缓存
	 * @param noCache
	 * 是否要求服务器不返回缓存
	 * @return
	 * 返回的文本
	 */
	public static String request(Context context, String url, int timeout, boolean useCache, boolean noCache) throws IOException {
		HttpURLConnection connection = open(url, timeout);
		connection.setUseCaches(useCache);
		if (noCache) {
			connection.setRequestProperty("Cache-Control", "no-cache");
		}
		// On an HTTP error status getInputStream throws IOException to the caller, and the finally
		// block still disconnects.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			// The body is always decoded as UTF-8, whatever charset the response declares.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * POST请求：表单编码的参数
	 * @return
	 * 返回的文本
	 */
	public static String post(Context context, String url, String body) throws IOException {
		HttpURLConnection connection = open(url, 0);
		// Turning on output makes HttpURLConnection send a POST. The caller must pass a body that
		// is already form-encoded.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The output stream is closed before the response is read, which completes the request
		// body.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 下载图片
	 */
	public static Bitmap downloadBitmap(Context context, String url) throws IOException {
		HttpURLConnection connection = open(url, 0);
		try (InputStream in = connection.getInputStream()) {
			// decodeStream returns null when the data is not a decodable image, and that null is
			// returned to the caller.
			return BitmapFactory.decodeStream(in);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * 上传文件：multipart/form-data的POST，参数加在地址后。发送时把已发送的百分比（到发完前最多99）记在照片项上，
	 * 由handler刷新照片表格；上传完成（100）由调用者记下
	 * @return
	 * 返回的文本
	 */
	public static String upload(Context context, String url, String params, UploadFile[] files, Handler handler, final PhotoGridAdapter adapter,
			PhotoItem item) throws IOException {
		// The boundary comes from the current time. The whole multipart body is built in memory
		// first, so its exact length is known before sending.
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.name + "\"; filename=\"" + file.fileName
					+ "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
			body.write(file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] bytes = body.toByteArray();
		// params is appended with & when the URL already has a query, otherwise with ?.
		HttpURLConnection connection = open(url + (url.contains("?") ? "&" : "?") + params, 0);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Fixed-length streaming sends the body as it is written instead of the connection
		// buffering all of it first.
		connection.setFixedLengthStreamingMode(bytes.length);
		Runnable notify = new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		};
		try (OutputStream out = connection.getOutputStream()) {
			for (int sent = 0; sent < bytes.length;) {
				int n = Math.min(4096, bytes.length - sent);
				out.write(bytes, sent, n);
				sent += n;
				// Progress is capped at 99, so 100 stays the caller's signal. Example: a
				// 10000-byte body sent in 4096-byte chunks gives 40, 81, then 99 instead of 100. A
				// refresh is posted only when the value changes.
				int progress = Math.min(99, (int) (sent * 100L / bytes.length));
				if (progress != item.progress) {
					item.progress = progress;
					handler.post(notify);
				}
			}
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static HttpURLConnection open(String url, int timeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// The timeout is in seconds: 10 gives 10000 ms for both connect and read, and 0 or less
		// falls back to 15000 ms.
		int millis = timeout > 0 ? timeout * 1000 : 15000;
		connection.setConnectTimeout(millis);
		connection.setReadTimeout(millis);
		return connection;
	}
}
