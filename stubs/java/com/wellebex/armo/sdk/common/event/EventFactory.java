package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Stand-in for the SDK's event factory.
 */
public class EventFactory {

	public static INetworkEvent getEvent() {
		return new NetworkEvent();
	}
}
