/*
 * Shows one agent's training courses in a vertical list and opens a course's detail screen when a
 * row is tapped. onCreate reads the agent code and short name from the launching intent, binds an
 * adapter to the courses list and sends one course request with handler as the reply target.
 * handleMessage runs on the main thread, parses a reply, replaces the list contents in place and
 * shows or hides the empty view. The adapter and the item click listener both read that same list,
 * so a tapped position matches the row drawn there.
 */
package com.braredex.foreignexchangeeye.view.firstpage.agents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.agents.AgCourseEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * All training courses of an agent ("code"; its short name "name" in the title), from
 * New_Get_Course_Data, in the rows of the agent page; a tap opens CourseDetailActivity.
 */
public class CourseListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Agent code from the intent extra "code"; it is the value sent with the course request.
     */
    private String code;
    private View rl_no_data;
    /**
     * Backing list the adapter was built on. It is final and is only cleared and refilled, never
     * replaced, because a new list would leave the adapter drawing the old one.
     */
    private final List<AgCourseEntity.DataBean.ResultBean.CoursesBean> courses = new ArrayList<>();
    private CommonAdapter<AgCourseEntity.DataBean.ResultBean.CoursesBean> adapter;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread and may touch views directly. A message with what 1 and arg1 200
     * is a reply whose JSON text is in obj, and what -1 is a network failure. Any other message
     * changes nothing, including what 1 with a different arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    // A malformed body, or a reply without a data object, throws here and lands in
                    // the catch, so the list keeps its previous contents.
                    AgCourseEntity entity = new Gson().fromJson(msg.obj.toString(), AgCourseEntity.class);
                    // The list is replaced only when succeed is true and both result and courses
                    // are present, so a failed reply leaves earlier rows on screen.
                    if (entity.getData().isSucceed() && entity.getData().getResult() != null
                            && entity.getData().getResult().getCourses() != null) {
                        courses.clear();
                        courses.addAll(entity.getData().getResult().getCourses());
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after a success, a rejected reply or a parse failure alike. The empty view
                // therefore appears whenever no rows are held: a first reply that fails leaves the
                // list empty and the view visible.
                rl_no_data.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (msg.what == -1) {
                // On a network failure, rows from an earlier reply stay, and the empty view shows
                // only if there were none.
                DUtils.toastShow(R.string.wangluotishi);
                rl_no_data.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Starts this screen with the two extras that onCreate reads back under the same keys, "name"
     * and "code".
     */
    public static void newInstance(Context context, String name, String code) {
        context.startActivity(new Intent(context, CourseListActivity.class)
                .putExtra("name", name)
                .putExtra("code", code));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_course_list);
        code = getIntent().getStringExtra("code");
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_top_name)).setText((TextUtils.isEmpty(name) ? "" : name) + " 培训课程");
        findViewById(R.id.rl_return).setOnClickListener(this);
        rl_no_data = findViewById(R.id.rl_no_data);
        // Hidden until the first reply is handled, so it does not flash before data arrives.
        rl_no_data.setVisibility(View.GONE);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the courses list itself, which is why handleMessage edits that list in
        // place and then calls notifyDataSetChanged.
        adapter = new CommonAdapter<AgCourseEntity.DataBean.ResultBean.CoursesBean>(this, R.layout.agents_course_item, courses) {
            @Override
            protected void convert(ViewHolder holder, AgCourseEntity.DataBean.ResultBean.CoursesBean item, int position) {
                TextView tag_tv = (TextView) holder.getView(R.id.tv_ag_item_state);
                // Spaces on both sides pad the text inside the drawn border; a type X is shown as
                // " X ".
                tag_tv.setText(" " + item.getCoursetype() + " ");
                // Color.parseColor throws on a null or malformed colour string. The catch skips
                // the remaining styling steps for this row, but the name, price and currency below
                // are still set.
                try {
                    tag_tv.setTextColor(Color.parseColor(item.getCoursetypecolor()));
                    GradientDrawable bg = new GradientDrawable();
                    bg.setCornerRadius(DensityUtil.dp2px(2f));
                    bg.setShape(GradientDrawable.RECTANGLE);
                    bg.setStroke(DensityUtil.dip2px(CourseListActivity.this, 0.5f), Color.parseColor(item.getCoursetypebordercolor()));
                    bg.setColor(Color.parseColor(item.getCoursetypebackcolor()));
                    tag_tv.setBackground(bg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.setText(R.id.tv_ag_item_name, item.getCoursename());
                holder.setText(R.id.tv_ag_name, item.getSellprice());
                holder.setText(R.id.tv_ag_currency, item.getCurrency());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the same list the adapter draws, and the course's cid is the
                // only value passed to the detail screen.
                CourseDetailActivity.newInstance(CourseListActivity.this, courses.get(position).getCid());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv_list.setAdapter(adapter);
        // handleMessage acts on replies with what 1, the same value passed here, and on what -1.
        NetworkConnectionController.New_Get_Course_Data(code, handler, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_return) {
            // Closes through the same AppManager instance the screen was added to in onCreate,
            // rather than calling finish directly.
            AppManager.getInstance().killActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any reply still queued for handler, so handleMessage cannot update the views of a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Called here too, so it runs however the screen closes, not only from the return row.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
