/*
 * Extracts the result block from a wallet payment result string and checks it against a trade
 * signature by hashing the two trade keys it contains.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 钱包付款的结果（resultStatus={..};memo={..};result={..}）的校验
 */
public final class PayResultParser {
	private final String content;

	public PayResultParser(String result) {
		int start = result.indexOf(";result={");
		// Takes the text after ;result={ up to the last }; for example a;result={x=1} gives x=1.
		// If the last } comes before the start, Math.max yields an empty content instead of an
		// exception.
		content = start < 0 ? "" : result.substring(start + 9, Math.max(start + 9, result.lastIndexOf('}')));
	}

	/**
	 * 校验结果内容与交易的签名（订单号&交易号的摘要）
	 * @return
	 * 0为没有可校验的内容，1为不符，2为相符
	 */
	public int verify(String signature) {
		if (content.length() == 0) {
			return 0;
		}
		// A missing key hashes as an empty value, for example &T1 when out_trade_no is absent and
		// trade_no is T1.
		return BitmapUtil.hash(value("out_trade_no") + "&" + value("trade_no")).equals(signature) ? 2 : 1;
	}

	private String value(String key) {
		// The key must start the content or follow an &, and only the text between the double
		// quotes is returned.
		Matcher m = Pattern.compile("(^|&)" + key + "=\"([^\"]*)\"").matcher(content);
		return m.find() ? m.group(2) : "";
	}
}
