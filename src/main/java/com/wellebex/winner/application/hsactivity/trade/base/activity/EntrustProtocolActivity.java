package com.wellebex.winner.application.hsactivity.trade.base.activity;

/**
 * The base of the order screens of a protocol (negotiated price) market: the form and flow of
 * EntrustActivity; its screens send their market's own order and quote requests.
 */
public class EntrustProtocolActivity extends EntrustActivity {
}
