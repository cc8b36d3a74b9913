/*
 * Serializable holder for an isInner flag, an ActionList and a ModuleItem, all set at construction
 * and all publicly mutable.
 */
package unnamed;

import java.io.Serializable;

/**
 * 打开动作时同组的其他项：动作列表或模块项
 */
public final class InnerItem implements Serializable {
	public boolean isInner;
	public ActionList actionList;
	public ModuleItem moduleItem;

	public InnerItem(boolean isInner, ActionList actionList, ModuleItem moduleItem) {
		this.isInner = isInner;
		this.actionList = actionList;
		this.moduleItem = moduleItem;
	}
}
