package com.tortanix.ctjy;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.tortanix.ctjy.game.MainActivity;
import com.tortanix.ctjy.scene.BaseScene;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * This class represents listener for billing
 * callbacks, such as onInitFinish, onQueryFinish,
 * onUnsubscribeFinish, onBillingFinish, et al.
 */
public class IAPListener {
    /**
     * Forwards billing results to the handler and applies purchased goods to the current scene.
     */
    private final String TAG = "IAPListener";
    private MainActivity context;
    private IAPHandler iapHandler;

    /**
     * Constructor, initialized with specific context and mainHandler.
     * @param context The MainActivity.
     * @param mainHandler Handler that receives billing messages.
     */
    public IAPListener(Context context, IAPHandler mainHandler){
        // Cast fails at construction unless the context is a MainActivity.
        this.context= (MainActivity) context;
        this.iapHandler = mainHandler;
    }

    /**
     * User defined onBeforeDownload, nothing implementation for default.
     */
    public void onBeforeDownload() {
    }

    /**
     * User defined onAfterDownload, nothing implementation for default.
     */
    public void onAfterDownload() {

    }

    /**
     * User defined onBeforeApply, nothing implementation for default.
     */
    public void onBeforeApply() {

    }

    /**
     * User defined onAfterApply, nothing implementation for default.
     */
    public void onAfterApply() {

    }

    /**
     * Callback of IAP Client init function.
     * @param status Init status code.
     */
    public void onInitFinish(int status) {
        Log.d(TAG, "Init finish, status code = " + status);
        // send a message to IAPHandler, and exec it's init
        Message msg = iapHandler.obtainMessage(10000);
        msg.sendToTarget();
    }

    /**
     * User defined onBillingFinish.
     * @param isBilled Whether the purchase succeeded.
     */
    public void onBillingFinish(boolean isBilled) {

    	String strb="购买成功";
    	// Sent with the purchase text once a paid purchase has granted its goods.
    	Message msg=iapHandler.obtainMessage(IAPHandler.BILLING_FINISH);
       BaseScene bas=MainActivity.bas;
       if(isBilled)
       {
    	   // With no active scene a successful purchase grants nothing, including the stored
    	   // bullet count.
    	   if(bas!=null)
    	   {
    	   // Type picks both the goods granted and the info message index; types 5 and 6 append an
    	   // empty message.
    	   int type=context.getBuyType();
    	   switch(type)
    	   {
    	   case 0:
    		   bas.setShellCount(10);
    		   // Scene count and stored count are updated separately; both must receive the same
    		   // amount to stay consistent.
    		   GunData.getInstance(context).setBullet(10);
    		   break;
    	   case 1:
    		   bas.setShellCount(30);
    		   GunData.getInstance(context).setBullet(30);
    		   break;
    	   case 2:
    		   bas.setShellCount(60);
    		   GunData.getInstance(context).setBullet(60);
    		   break;
    	   case 3:

    		   GunData.getInstance(context).setMiddleAble(true);
    		   bas.initBarrel(BaseScene.MIDDLE);
    		   break;
    	   case 4:

    		   GunData.getInstance(context).setBigAble(true);
    		   bas.initBarrel(BaseScene.BIG);
    		   break;
    	   // Types 5 and 6 bundle a gun unlock with 100 or 200 bullets.
    	   case 5:
    		   bas.setShellCount(100);
    		   GunData.getInstance(context).setMiddleAble(true);
    		   bas.initBarrel(BaseScene.MIDDLE);
    		   GunData.getInstance(context).setBullet(100);
    		   break;
    	   case 6:
    		   GunData.getInstance(context).setBigAble(true);
    		   bas.setShellCount(200);
    		   bas.initBarrel(BaseScene.BIG);
    		   GunData.getInstance(context).setBullet(200);
    		   break;
    	   case 7:
    		   bas.getCheckLuck().setVisible(true);
    		   bas.getBuyLuck().setVisible(false);
    		   bas.setHasLucky(true);
    		   // Disabling buyAble persists, so the lucky draw cannot be bought again on later
    		   // launches.
    		   GunData.getInstance(context).setBuyAble(false);
    		   break;
    	   }
    	   try {
			// Type outside 0..7 would throw here, since info has eight entries.
			strb+=new String(GoodInfo.info[type].getBytes(), "UTF-8");
    	   } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
    	   }
    	   msg.obj=strb;
    	   msg.sendToTarget();
    	   }
       }
       else if(bas!=null)
       { 
    	   // On a failed purchase the paused game resumes, and if it had ended the scene moves on.
    	   bas.unPauseGame();
    	   if(bas.getGameOver()) bas.goToGameOrMenu(false);
    	   
       }
    }


    /**
     * User defined onQueryFinish.
     * @param status Query status returned.
     * @param paramHashMap Other parameters included in HashMap.
     */
    public void onQueryFinish(int status, HashMap paramHashMap) {

    }

    /**
     * User defined onUnsubscribeFinish.
     * @param status Return status.
     */
    public void onUnsubscribeFinish(int status) {
   
    }

}
