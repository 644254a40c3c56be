package com.braredex.foreignexchangeeye;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.vallatec.fxcloud.controller.CloudNetController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeProbe2Test {
    final Map<Integer, String> answers = new HashMap<>();
    final Handler h = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.put(msg.what, msg.arg1 + " " + msg.obj);
        }
    };

    void show(String name, int what) {
        try {
            AppTestSupport.waitFor(name, () -> answers.containsKey(what) || answers.containsKey(-what), 5000);
        } catch (Throwable t) { }
        String s = answers.containsKey(what) ? answers.get(what) : answers.get(-what);
        System.out.println("HOMEDBG " + name + " => " + (s == null ? null : s.substring(0, Math.min(1500, s.length()))));
    }

    @Test
    public void probe() {
        AppTestSupport.startServer();
        NetworkConnectionController.GetSiheyi_Data("9210000002", h, 1); show("siheyi", 1);
        NetworkConnectionController.GetPingji_Data("9210000025", h, 2); show("pingji", 2);
        NetworkConnectionController.GetAgentRankItems(h, 3, "1", 20); show("agentrank", 3);
        CloudNetController.getEAMallGoodsTypeData(RuntimeEnvironment.getApplication(), h, 4); show("eatype", 4);
        UserController.GetCNYExchangeList("USD", h, 5); show("cny", 5);
        UserController.GetPaiJiaList(h, 6); show("paijia", 6);
        NetworkConnectionController.GetYuQingTab(h, 7); show("yuqingtab", 7);
        NetworkConnectionController.GetUltimateEveryDayNews(h, 8, 1, 20); show("everyday", 8);
    }
}
