/*
 * Runnable posted to the UI thread. It writes a pushed quote's new price into the activity's stock
 * and clears its real-time data, but only when the packet answers for that stock's code.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class PriceUpdateTask implements Runnable {
  final ContractActivity activity;
  final QuoteRtdAutoPacket packet;

  PriceUpdateTask(ContractActivity activity, QuoteRtdAutoPacket packet) {
    this.activity = activity;
    this.packet = packet;
  }

  @Override
  public void run() {
    if (packet.setAnsCodeInfo(activity.stock.getCodeInfo())) {
      activity.stock.setPrice(packet.getNewPrice());
      activity.stock.setRealTimeData(null);
    }
  }
}
