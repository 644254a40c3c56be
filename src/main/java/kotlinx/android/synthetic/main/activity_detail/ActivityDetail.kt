// Written by hand in place of the Kotlin Android Extensions plugin's generated accessors for
// R.layout.activity_detail (the plugin is Gradle-only): each view of the layout that DetailActivity uses, by its id.
package kotlinx.android.synthetic.main.activity_detail

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.braredex.foreignexchangeeye.R
import com.braredex.foreignexchangeeye.view.zidingyi_view.DotsView

/**
 * Each accessor calls findViewById again on every read and caches nothing, so it works only after
 * DetailActivity has set R.layout.activity_detail as its content view. If no view carries the id,
 * the non-null declared type makes the read throw; if the view has another class, the cast fails.
 */
val Activity.wb_web: WebView get() = findViewById(R.id.wb_web)
val Activity.pb_web: ProgressBar get() = findViewById(R.id.pb_web)
val Activity.rl_blue_return: RelativeLayout get() = findViewById(R.id.rl_blue_return)
val Activity.rl_blue_share: RelativeLayout get() = findViewById(R.id.rl_blue_share)
val Activity.rl_blue_screenshot: RelativeLayout get() = findViewById(R.id.rl_blue_screenshot)
val Activity.rl_jump_trader_bg: RelativeLayout get() = findViewById(R.id.rl_jump_trader_bg)
val Activity.rl_bottom_attention_bg: RelativeLayout get() = findViewById(R.id.rl_bottom_attention_bg)
val Activity.rl_bottom_share_bg: RelativeLayout get() = findViewById(R.id.rl_bottom_share_bg)
val Activity.ll_field_survey_detail_content: LinearLayout get() = findViewById(R.id.ll_field_survey_detail_content)
val Activity.iv_actionbar_right_kefu: ImageView get() = findViewById(R.id.iv_actionbar_right_kefu)
val Activity.iv_white_top_icon: ImageView get() = findViewById(R.id.iv_white_top_icon)
/**
 * Ids such as iv_6 are bound exactly as they stand; renaming one in the layout needs the same
 * change here.
 */
val Activity.iv_6: ImageView get() = findViewById(R.id.iv_6)
val Activity.tv_white_screen_top_state: TextView get() = findViewById(R.id.tv_white_screen_top_state)
val Activity.tv_white_top_name: TextView get() = findViewById(R.id.tv_white_top_name)
val Activity.tv_text51: TextView get() = findViewById(R.id.tv_text51)
val Activity.tv_collect: TextView get() = findViewById(R.id.tv_collect)
val Activity.v_line_15: View get() = findViewById(R.id.v_line_15)
/**
 * The declared type is the cast target: a layout view of a FrameLayout subclass still fits, but
 * any other class fails.
 */
val Activity.animoView: FrameLayout get() = findViewById(R.id.animoView)
/**
 * DotsView comes from the app's own view package, so this accessor ties the file to that class.
 */
val Activity.vDotsView: DotsView get() = findViewById(R.id.vDotsView)
