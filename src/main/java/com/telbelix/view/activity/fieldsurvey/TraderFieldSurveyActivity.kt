/*
 * Hosts a field-survey screen. On creation it styles the status bar, registers with AppManager,
 * binds ButterKnife, reads the code and name extras, sets up the header views and places a
 * FieldSurveyFragment built from those extras in the content frame. Return and share clicks go
 * through one listener, and the ButterKnife binding is released in onDestroy.
 */
package com.telbelix.view.activity.fieldsurvey

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.Unbinder

import com.braredex.foreignexchangeeye.R
import com.braredex.foreignexchangeeye.util_tool.AppManager
import com.braredex.foreignexchangeeye.util_tool.DUtils
import com.telbelix.view.fragment.FieldSurveyFragment

class TraderFieldSurveyActivity : AppCompatActivity(), View.OnClickListener {
    var name:String=""
    var code:String=""
    var unbinder: Unbinder?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DUtils.statusBarCompat(this,true,true)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_trader_field_survey)
        unbinder = ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        // Both extras must be present, because each result is assigned to a non-null property and
        // a missing extra fails here.
        code=intent.getStringExtra("code")
        name=intent.getStringExtra("name")

        // Sets up the header for this screen by hiding the screenshot control and top state text
        // and showing the name, icon and share control.
        val rl_blue_screenshot=findViewById<RelativeLayout>(R.id.rl_blue_screenshot)
        rl_blue_screenshot.visibility=View.GONE
        val tv_white_screen_top_state=findViewById<TextView>(R.id.tv_white_screen_top_state)
        tv_white_screen_top_state.visibility=View.GONE
        val tv_white_top_name=findViewById<TextView>(R.id.tv_white_top_name)
        tv_white_top_name.visibility=View.VISIBLE
        val iv_white_top_icon=findViewById<ImageView>(R.id.iv_white_top_icon)
        iv_white_top_icon.visibility=View.VISIBLE
        val rl_blue_share=findViewById<RelativeLayout>(R.id.rl_blue_share)
        rl_blue_share.visibility=View.VISIBLE

        val rl_blue_return = findViewById<RelativeLayout>(R.id.rl_blue_return)
        rl_blue_return.setOnClickListener(this)
        rl_blue_share.setOnClickListener(this)

        // The fragment gets the same code and name read from the intent and is shown in
        // fl_tfi_content.
        val fragment:FieldSurveyFragment = FieldSurveyFragment.newInstance(code,name)
        supportFragmentManager
                .beginTransaction()
                .add(fragment,"FieldSurvey")
                .replace(R.id.fl_tfi_content,fragment)
                .commit()

    }


    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rl_blue_return -> {
                AppManager.getInstance().killActivity(this)
            }
            R.id.rl_blue_share -> {
                DUtils.toastShow("点击了分享")
            }
        }
    }

    override fun onClick(v: View?) {
        // Asserts that v is non-null, then hands it to onViewClicked, which dispatches by view id.
        onViewClicked(v!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder!!.unbind()
    }
}
