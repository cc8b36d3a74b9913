/*
 * Builds the registration screen by inflating R.layout.reg into this layout. It hands the
 * username, password, phone and email fields to a RegClickListener on the register button. It then
 * asks the RegActivity to build its base layout with the registration title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.RegActivity;

public final class RegLayout extends RelativeLayout
{
	/**
	 * Kept so RegClickListener and RegTask can reach the activity through this layout.
	 */
	final RegActivity activity;
	
	public RegLayout(RegActivity activity, Context context)
	{
		super(context);
		
		this.activity = activity;
		
		inflate(context, R.layout.reg, this);
		
		// These lookups must follow inflate, because the fields exist only after it.
		EditText usernameTextView = (EditText)this.findViewById(R.id.tUserNameReg);// 用户名文本框
		EditText passwordTextView = (EditText)this.findViewById(R.id.tPWDReg);// 密码文本框
		EditText phoneTextView = (EditText)this.findViewById(R.id.tUserPhone);// 手机号码文本框
		EditText emailTextView = (EditText)this.findViewById(R.id.tUserEmail);// 电子邮箱文本框
		
		TextView regButton = (TextView)this.findViewById(R.id.reg);
		regButton.setOnClickListener(new RegClickListener(this, activity, usernameTextView, passwordTextView, phoneTextView, emailTextView));
		
		activity.createBaseLayout(this.getResources().getString(R.string.title_reg), null);
	}
}
