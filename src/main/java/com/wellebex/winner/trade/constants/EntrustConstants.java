package com.wellebex.winner.trade.constants;

import com.wellebex.winner.constants.trade.EntrustProp;

/**
 * The ordinary (limit) order's entrust_prop and its price type name.
 */
public class EntrustConstants {

	public static final String NORMAL_ENTRUST_PROP = EntrustProp.FIX_PRICE_CODE;

	public static final String LIMIT_PRICE_TYPE = EntrustProp.FIX_PRICE;
}
