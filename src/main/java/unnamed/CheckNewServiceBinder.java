/*
 * Binder for the new-content check service; the constructor keeps no reference to the service.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client2481274.CheckNewService;

/**
 * 检查新内容服务绑定器
 *
 */
public final class CheckNewServiceBinder extends Binder {
	public CheckNewServiceBinder(CheckNewService service) {
	}
}
