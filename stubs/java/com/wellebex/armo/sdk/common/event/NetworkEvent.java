package com.wellebex.armo.sdk.common.event;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the SDK's network event.
 */
public class NetworkEvent implements INetworkEvent {

	private static final AtomicInteger ids = new AtomicInteger();

	private final int eventId = ids.incrementAndGet();
	private int senderId;
	private TablePacket bizPacket;
	private byte[] body;
	private String subscribe;

	@Override
	public int getEventId() {
		return eventId;
	}

	@Override
	public int getSenderId() {
		return senderId;
	}

	@Override
	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	@Override
	public int getFunctionId() {
		if (bizPacket != null) {
			return bizPacket.getFunctionId();
		}
		return body == null ? 0 : new TablePacket(body).getFunctionId();
	}

	@Override
	public byte[] getMessageBody() {
		return body;
	}

	@Override
	public void setMessageBody(byte[] body) {
		this.body = body;
	}

	@Override
	public int getReturnCode() {
		if (body == null) {
			return -1;
		}
		try {
			return Integer.parseInt(new TablePacket(body).getErrorNo());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public int getErrorNo() {
		return getReturnCode();
	}

	@Override
	public String getErrorInfo() {
		return body == null ? "no answer" : new TablePacket(body).getErrorInfo();
	}

	@Override
	public TablePacket getBizPacket() {
		return bizPacket;
	}

	@Override
	public void setBizPacket(TablePacket packet) {
		this.bizPacket = packet;
	}

	@Override
	public void setQuoteSubscribe(String pushType, String codes) {
		this.subscribe = pushType + "|" + codes;
	}

	@Override
	public String getQuoteSubscribe() {
		return subscribe;
	}
}
