package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Stand-in for the SDK's listener of answers and pushes.
 */
public interface NetworkListener {
	void onResponse(INetworkEvent event);
}
