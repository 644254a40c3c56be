package com.braredex.foreignexchangeeye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braredex.foreignexchangeeye.view.advertising.LookAdsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.*;
import com.braredex.foreignexchangeeye.view.firstpageslide.NewsEveryDayWrapperActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.ZhidaWrapperActivity;
import com.braredex.foreignexchangeeye.view.newmy.HuilvQuickActivity;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXiangqingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HomeProbeTest {
    static Application app() { return RuntimeEnvironment.getApplication(); }

    void probe(String name, Intent in) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, in).setup().get();
            AppTestSupport.settle(2500);
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 3000);
            AppTestSupport.settle(300);
            System.out.println("HOMEDBG " + name + " texts " + AppTestSupport.visibleTexts(root));
            dump(root, "", name);
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("HOMEDBG " + name + " next " + next);
        } catch (Throwable t) {
            System.out.println("HOMEDBG " + name + " FAILED");
            t.printStackTrace(System.out);
        }
    }

    static void dump(View v, String ind, String name) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String cnt = "";
        if (v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null) cnt = " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount();
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView) v).getAdapter() != null) cnt = " items=" + ((android.widget.AdapterView) v).getAdapter().getCount();
        System.out.println("HOMEDBG " + name + " " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + cnt + t);
        if (v instanceof android.view.ViewGroup && ind.length() < 60) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ", name);
    }

    Intent via(Consumer<Context> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void probeAll() {
        AppTestSupport.startServer();
        probe("siheyi", new Intent(app(), SiheYiActivity.class).putExtra("code", "9210000002").putExtra("top_name", "Rankings"));
        probe("transaction", new Intent(app(), TransactionActivity.class).putExtra("code", "9210000025").putExtra("top_name", "Ratings"));
        probe("daili", new Intent(app(), DailiShangListSortActivity.class));
        probe("eamall", new Intent(app(), EAMallActivity.class));
        probe("yuqing", via(c -> YuqingXiangqingListActivity.startXingLunXiangqingActivity(c, 1, "", "")));
        probe("huilv1", via(c -> HuilvQuickActivity.newActivity(c, "1")));
    }
}
