// Stand-in for the push SDK's service (cn.ralrotra.push.TuisongService), which can't be had. It holds a socket to the
// stand-in server's push listener (127.0.0.1, port -Dstandin.pushPort, default 8725), sends the device's token as one
// line, then turns each message it reads (one JSON object a line) into the broadcast "android.cn.zhui.push" + appid
// that BootReceiver handles, with the message's fields as extras.
package cn.ralrotra.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import cn.ralrotra.client2481274.R;

public class TuisongService extends Service {
	private volatile Socket socket;

	/** The device's push token, made once and kept. */
	public static String getPushToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("tuisong", Context.MODE_PRIVATE);
		if (!sp.contains("token")) sp.edit().putString("token", UUID.randomUUID().toString()).commit();
		return sp.getString("token", "");
	}

	@Override
	public void onCreate() {
		new Thread(this::receive, "tuisong").start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		try {
			if (socket != null) socket.close();
		} catch (Exception ignored) {
		}
	}

	private void receive() {
		try (Socket s = new Socket("127.0.0.1", Integer.getInteger("standin.pushPort", 8725))) {
			socket = s;
			s.getOutputStream().write((getPushToken(this) + "\n").getBytes(StandardCharsets.UTF_8));
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			for (String line; (line = in.readLine()) != null;) {
				JSONObject m = new JSONObject(line);
				Intent i = new Intent("android.cn.zhui.push" + getString(R.string.appid)).setPackage(getPackageName());
				i.putExtra("SCID", m.optInt("SCID")).putExtra("SoftID", m.optInt("SoftID")).putExtra("NewLastID", m.optLong("NewLastID"))
						.putExtra("NewContent", m.optString("NewContent")).putExtra("ZhuiType", m.optInt("ZhuiType")).putExtra("ZhuiID", m.optInt("ZhuiID"));
				sendBroadcast(i);
			}
		} catch (Exception e) {
			Log.d("TuisongService", "push connection ended: " + e);
		}
	}
}
