/*
 * Connects Flutter to the MyBillingImpl billing helper through a method channel and an event
 * channel, with one handler instance serving both. Method calls start a purchase, query SKUs,
 * consume a purchase, list consumable purchases and check whether a payment app is installed. The
 * billing queries reply later, from listener callbacks. When Dart listens on the event channel,
 * consumable purchases are queried and the list is pushed to the event sink.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.util.Log;

import com.tsy.sdk.pay.google.MyBillingImpl;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

public class PayChannel implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
   public static String TAG = PayChannel.class.getSimpleName();
   public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4VHgNZBxYOFB8WGRkSGw");
   public static String CHANNEL_EXCEPTION = StringDecoder.decode("FBgaWQAeHB4VHgNZBxYOFDIPFBIHAx4YGR8WGRkSGw");
   MethodChannel.Result results;
   private Activity activity;
   static MethodChannel channel;
   static EventChannel eventChannel;
   /**
    * Obtained once per handler from getInstance with the activity; all method and event calls
    * share it.
    */
   private MyBillingImpl myBilling;

   private PayChannel(Activity activity) {
      this.activity = activity;
      myBilling = MyBillingImpl.getInstance(activity);

   }

   /**
    * 注册，绑定 Channel
    */
   public static void registerWith(BinaryMessenger messenger, Activity activity) {
      // Both channels use the same instance. The static fields are replaced on each registration.
      channel = new MethodChannel(messenger, CHANNEL);
      PayChannel flutterToWebPlugin = new PayChannel(activity);
      channel.setMethodCallHandler(flutterToWebPlugin);

      eventChannel = new EventChannel(messenger, CHANNEL_EXCEPTION);
      eventChannel.setStreamHandler(flutterToWebPlugin);

   }

   @Override
   public void onMethodCall(MethodCall call, MethodChannel.Result result) {

      // There is no final else, so a method name that matches none of the five branches gets no
      // reply.
      if (call.method.equals(StringDecoder.decode("EBgYEBsSJxYO"))) {
         String goods_id = call.argument(StringDecoder.decode("GAUTEgU"));
         String uid = call.argument(StringDecoder.decode("NAIEAxgaNBgTEg"));
         // The reply waits for the billing callback's map. An exception thrown while replying is
         // caught and logged, so it doesn't escape into the billing callback.
         myBilling.payments(goods_id, uid, map -> {
            try {
               result.success(map);
            } catch (Exception e) {
               Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSko") + e.getMessage());
            }
         });


      } else if (call.method.equals(StringDecoder.decode("BgISBQ4wGBgQGxIkHAI"))) {
         // The SKU ids arrive as a raw ArrayList and are passed on without checking element types.
         ArrayList ids = call.argument(StringDecoder.decode("BBwCOx4EAw"));
         myBilling.querySkus(ids, new MyBillingImpl.QuerySkuListener() {
            @Override
            public void querySku(Map<String, Object> map) {
               try {
                  result.success(map);
               } catch (Exception e) {
                  Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSko") + e.getMessage());
               }
            }
         });

      } else if (call.method.equals(StringDecoder.decode("FBgZBAIaEicCBRQfFgQS"))) {
         String purchase_token = call.argument(StringDecoder.decode("GAUTEgU"));
         // The consume request is started and null is sent straight away, without waiting for its
         // outcome.
         myBilling.queryConsumePurchaseConsume(purchase_token);
         try {
            result.success(null);
         } catch (Exception e) {

         }

      } else if (call.method.equals(StringDecoder.decode("BgISBQ4wGBgQGxI0GBkEAhoSJwIFFB8WBBI"))) {
         try {
            // The try covers only starting the query. An exception thrown inside the listener's
            // reply is not caught here.
            myBilling.queryConsumePurchase(new MyBillingImpl.QueryConsumePurchaseListener() {
               @Override
               public void consumePurchase(List<Map<String, Object>> list) {
                  result.success(list);
               }
            });
         } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSko") + e.getMessage());
         }


      } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKB4ENhseJxsWDg"))) {
         // The check runs synchronously, and its boolean is the reply.
         boolean isCheck = BasicUtils.checkAliPayInstalled(this.activity);
         try {
            result.success(isCheck);
         } catch (Exception e) {

         }
      }
   }

   @Override
   public void onListen(Object o, EventChannel.EventSink eventSink) {
      // Each listen starts one query, whose list is sent to this listen's sink when the listener
      // fires.
      try {
         myBilling.queryConsumePurchase(new MyBillingImpl.QueryConsumePurchaseListener() {
            @Override
            public void consumePurchase(List<Map<String, Object>> list) {
               eventSink.success(list);
            }
         });
      } catch (Exception e) {
         Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSko") + e.getMessage());
      }
      // This log runs after the query is started, whether or not starting it threw.
      Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkoYGTseBAMSGQ"));
   }

   /**
    * Cancelling does nothing, so a query already started can still send to the sink it captured.
    */
   @Override
   public void onCancel(Object o) {

   }
}
