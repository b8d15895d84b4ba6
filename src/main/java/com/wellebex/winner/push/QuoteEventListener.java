package com.wellebex.winner.push;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

import java.util.List;

/**
 * A screen that takes the realtime pushes (function 2561) of the securities it shows; it is
 * registered with {@link ActivityRegistry} while it is in front.
 */
public interface QuoteEventListener {

	/** A push arrived; it may carry securities of other screens too. */
	void onRtdAutoPacket(QuoteRtdAutoPacket packet);

	/** The securities whose pushes the screen wants, or null. */
	List<CodeInfo> getCodeInfoList();
}
