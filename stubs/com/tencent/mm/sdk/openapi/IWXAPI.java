package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the messaging (WeChat) SDK's API object, which no registry serves: only the member the
 * app calls. No messaging app can be reached here, so it always answers not installed; nothing is sent.
 */
public final class IWXAPI {
	public boolean isWXAppInstalled() {
		return false;
	}
}
