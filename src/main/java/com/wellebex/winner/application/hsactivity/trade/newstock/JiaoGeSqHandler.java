/*
 * Forwards network replies to the page's handleQueryResult and ignores anything else.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.util.MessageHandler;

/**
 * 交割申请页面 交割申请Handler事件处理
 */
class JiaoGeSqHandler extends MessageHandler {
	final WinnerJiaoGeSqPage outer;

	JiaoGeSqHandler(WinnerJiaoGeSqPage winnerJiaoGeSqPage) {
		this.outer = winnerJiaoGeSqPage;
	}

	@Override
	public void onResponse(Message msg) {
		 // Messages that are null, carry no object or carry a non-INetworkEvent object are dropped
		 // silently, so handleQueryResult only ever receives a network event.
		 if(msg!=null&&msg.obj!=null&&msg.obj instanceof INetworkEvent){
			 INetworkEvent event = INetworkEvent.class.cast(msg.obj);
		 	this.outer.handleQueryResult(event);
		 }
		
	}

	@Override
	public void onRequestEnd() {
	}
}
