package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动作列表
 */
public final class ActionList implements Serializable {
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
}
