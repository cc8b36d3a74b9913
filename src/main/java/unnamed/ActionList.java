/*
 * Plain holder for a group's title, empty by default, and its actions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作列表（内容页的动作组带内容的标题）
 */
public final class ActionList implements Serializable {
	public String title = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
}
