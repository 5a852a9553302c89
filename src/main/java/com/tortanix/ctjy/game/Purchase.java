/*
 * Lazily created singleton that starts a billing request for the item in MainActivity.sBillIndex,
 * so MainActivity.order must set that index first. Known codes go to the billing SDK with
 * LoadActivity's callback. An index without a code is reported to the listener as success at once.
 */
package com.tortanix.ctjy.game;

import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.tortanix.ctjy.GunData;
import com.tortanix.ctjy.IAPListener;

/*
 * 支付
 */
public class Purchase {
	private static Purchase instance = null;
	
    public static Purchase getInstance() {
    	
        if (instance == null) {
            instance = new Purchase();
        }
        
        return instance;
    }
    
    public void order(Context context, String codeId, int price, String itemDesc, boolean autopay,
            IAPListener listener) {
    	// Index 7 can be bought only once: when GunData says it is no longer buyable, a toast is
    	// shown and neither billing nor the listener is called.
    	if ((MainActivity.sBillIndex == 7) && !GunData.getInstance(MainActivity.sActivity).isBuyAble()) {
    		Toast.makeText(MainActivity.sActivity, "你已经购买过了！", Toast.LENGTH_LONG).show();
    	} else {
            String billingIndex = MainActivity.getBillIndex(MainActivity.sBillIndex);
            // For example, index 3 maps to 005 and opens billing, whose result reaches
            // MainActivity.mListener through LoadActivity.payCallback.
            if (!billingIndex.isEmpty()) {
            	GameInterface.doBilling(MainActivity.sActivity, true, true, billingIndex, null, LoadActivity.payCallback);
            } else {
            	//支付点不存在
            	listener.onBillingFinish(true);
            }
    	}
    }
}
