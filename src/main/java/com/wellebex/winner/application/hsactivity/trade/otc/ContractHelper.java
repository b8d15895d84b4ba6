package com.wellebex.winner.application.hsactivity.trade.otc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The electronic-contract check before an order of an OTC product: shows the product's contract
 * (and its risk level) for the investor to agree to; agreeing continues the order (the callback).
 * Created for one product, updated for the next, each starting the check.
 */
public class ContractHelper {

	private final Activity activity;

	private final Runnable callback;

	public ContractHelper(Activity activity, Runnable callback, String code, String prodtaNo,
			String econtractFlag, String econtractContent, String prodriskLevel) {
		this.activity = activity;
		this.callback = callback;
		update(code, prodtaNo, econtractFlag, econtractContent, prodriskLevel);
	}

	/** Takes the next product and starts its check. */
	public void update(String code, String prodtaNo, String econtractFlag, String econtractContent,
			String prodriskLevel) {
		String msg = TextUtils.isEmpty(econtractContent) ? "产品" + code + "须签署电子合同"
				: econtractContent;
		if (!TextUtils.isEmpty(prodriskLevel)) {
			msg += "\n产品风险等级：" + prodriskLevel;
		}
		new AlertDialog.Builder(activity).setTitle("电子合同").setMessage(msg)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						continueProcess();
					}
				}).setNegativeButton("不同意", null).show();
	}

	/** The contract is agreed: the order goes on. */
	public void continueProcess() {
		callback.run();
	}
}
