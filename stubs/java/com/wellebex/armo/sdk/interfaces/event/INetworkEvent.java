package com.wellebex.armo.sdk.interfaces.event;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * Stand-in for the SDK's network event: one request and, once answered, its answer's body.
 */
public interface INetworkEvent {

	/** The request's id, returned by the send that made it. */
	int getEventId();

	/** The sender's sequence number that the caller gave, or 0. */
	int getSenderId();

	void setSenderId(int senderId);

	int getFunctionId();

	/** The answer's byte form, read back with the packet's byte constructor. */
	byte[] getMessageBody();

	void setMessageBody(byte[] body);

	/** 0 for a good answer, else the answer's error number. */
	int getReturnCode();

	/** The answer's error number, 0 for a good answer. */
	int getErrorNo();

	String getErrorInfo();

	TablePacket getBizPacket();

	void setBizPacket(TablePacket packet);

	/** Subscribes to pushes of the given type for the codes ("market:code,..."). */
	void setQuoteSubscribe(String pushType, String codes);

	String getQuoteSubscribe();
}
