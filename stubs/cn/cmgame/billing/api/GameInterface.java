/* Stand-in for China Mobile's game billing SDK (cn.cmgame.billing.api), which no registry serves: every
 * purchase comes back unpaid unless a test's own call to payForTests(true) says otherwise; the exit
 * question is a plain dialog. */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	private static final int PAID = 1;
	private static final int UNPAID = 2;
	private static int sResultCode = UNPAID;

	/** Only tests call this; nothing in the game does. */
	public static void payForTests(boolean pPaid) {
		sResultCode = pPaid ? PAID : UNPAID;
	}

	public static void initializeApp(Activity pActivity) {
	}

	public static void doBilling(Context pContext, boolean pUseSms, boolean pIsRepeated, String pBillingIndex,
			String pCpParam, IPayCallback pCallback) {
		pCallback.onResult(sResultCode, pBillingIndex, null);
	}

	public static void exit(Context pContext, final GameExitCallback pCallback) {
		new AlertDialog.Builder(pContext).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pCallback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pCallback.onCancelExit();
					}
				}).show();
	}

	public interface IPayCallback {
		void onResult(int pResultCode, String pBillingIndex, Object pObject);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}
}
