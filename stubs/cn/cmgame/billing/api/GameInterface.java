/*
 * Stand-in for the outside billing SDK's GameInterface (the SDK itself is not available here).
 * It holds only the members the game calls. It never takes a payment: doBilling always answers
 * with a failed result, and an activation flag is set only when the game reports a successful
 * payment through setActivateFlag.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

public class GameInterface {
	/** Result code for a failed payment, as IPayCallback.onResult receives it. */
	public static final int BILLING_FAIL = 2;

	private static final Map<String, Boolean> activateFlags = new HashMap<String, Boolean>();

	public interface IPayCallback {
		void onBillingSuccess(String billingIndex);

		void onBillingFail(String billingIndex);

		void onUserOperCancel(String billingIndex);

		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	/** Asks in a dialog, then calls the callback's confirm or cancel. */
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	/** No payment can be made through this stand-in: the callback always gets a failed result. */
	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex,
			IPayCallback callback) {
		callback.onResult(BILLING_FAIL, billingIndex, null);
	}

	public static boolean getActivateFlag(String billingIndex) {
		Boolean flag = activateFlags.get(billingIndex);
		return flag != null && flag;
	}

	public static void setActivateFlag(String billingIndex, boolean flag) {
		activateFlags.put(billingIndex, flag);
	}

	public static void viewMoreGames(Context context) {
		new AlertDialog.Builder(context).setMessage("More games are not available in this build.")
				.setPositiveButton("OK", null).show();
	}
}
