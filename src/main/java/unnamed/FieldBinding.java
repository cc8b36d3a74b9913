/*
 * Plain holder whose three fields are public and can be replaced after construction.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * 表单项和显示它的视图；分类项还有当前的选项（与下拉框的位置一一对应）
 */
public final class FieldBinding {
	public ActionCell cell;
	public View view;
	public ArrayList options;

	public FieldBinding(ActionCell cell, View view, ArrayList options) {
		this.cell = cell;
		this.view = view;
		this.options = options;
	}
}
