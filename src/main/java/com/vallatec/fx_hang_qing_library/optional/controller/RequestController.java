/*
 * Lazily created singleton that trims JSON text and forwards any text that is not blank to
 * SocketGregController's send.
 */
package com.vallatec.fx_hang_qing_library.optional.controller;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Locale;

import protect.strings.StringDecoder;

public class RequestController {
	private static RequestController s_Instance = null;
	private static final String TAG = "fixbug";
	private RequestController() {}
	/**
	 * The first call creates the single instance under a class lock, and later calls return that
	 * instance.
	 */
	public static RequestController getInstance() {
		if (s_Instance == null) {
			synchronized (RequestController.class) {
				if (s_Instance == null) {
					s_Instance = new RequestController();

				}
			}
		}
		return s_Instance;
	}

	private static Gson gson = new Gson();

	/**
	 * Locale.US keeps both formats' output from changing with the device locale.
	 */
	private static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat(StringDecoder.decode("Dg4ODlk6OlkTE1c_P00aGk0EBA"), Locale.US);


    public static SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode("Dg4ODjo6ExM"), Locale.US);

	public void handle(String json){
		// Null text, or text that is only whitespace, is dropped without sending.
		if(null == json 
				|| 0 >= json.trim().length()){
			return;
		}
        json = json.trim();
		SocketGregController.getInstance().send(json);
    }
}
