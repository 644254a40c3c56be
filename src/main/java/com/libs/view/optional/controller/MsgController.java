/*
 * Lazily creates one shared MsgController through double-checked locking on the class; the private
 * constructor does nothing and the class holds no other state.
 */
package com.libs.view.optional.controller;

public class MsgController {
    /**
     * 單例
     */
    private static MsgController s_Instance;

    /**
     * 獲取全局單例
     */
    public static MsgController getInstance(){
        if (s_Instance == null){
            synchronized (MsgController.class){
                if (s_Instance == null){
                    s_Instance = new MsgController();
                }
            }
        }

        return s_Instance;
    }

    private MsgController(){

    }
}
