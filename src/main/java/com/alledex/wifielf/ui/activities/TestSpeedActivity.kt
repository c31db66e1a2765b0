/*
 * Shows a grid of named sites or apps for one of three speed-test categories, which the launching
 * intent chooses. createContentView inflates the layout and checks three required views, then
 * builds a binding that holds the root and the RecyclerView. initViews reads test_speed_type and
 * uses it to pick the title and analytics event, then fills the list that the adapter shows in
 * four columns. initData then hands the adapter a MultiAdListener, so initViews has to run first
 * for the adapter to exist. Each category's entries go into the grid in exactly the order they are
 * added.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.allen.library.shape.ShapeConstraintLayout
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityTestSpeedBinding
import com.alledex.wifielf.databinding.MergeToolbarBinding
import com.alledex.wifielf.ui.adapter.TestSpeedAdapter
import com.alledex.wifielf.viewmodel.TestSpeedViewModelCommon
import app.common.CommonUtils
import app.model.Attribute
import app.ads.MultiAdListener

/**
 * @description 测速类
 */
class TestSpeedActivity : BaseActivity() {

    lateinit var viewBinding: ActivityTestSpeedBinding
    lateinit var viewModel:TestSpeedViewModelCommon
    /**
     * Nullable until initViews creates it, and the later uses go through ?., so they silently do
     * nothing while it is null.
     */
    var adapter: TestSpeedAdapter? = null

    /**
     * 0, 1 and 2 each select a title, an event and an entry list. Any other value matches no
     * branch in either when block.
     */
    var speedType = 0

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492912, null, false)
        // id follows the lookup chain, so the thrown message names the first view that is absent.
        // The ImageView is only checked for presence and is not kept in the binding.
        var id = 2131296942
        if (ViewBindings.findChildViewById<ImageView>(view, 2131296942) != null) {
            id = 2131297822
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131297822)
            if (recyclerView != null) {
                id = 2131297991
                val toolbar = ViewBindings.findChildViewById<View>(view, 2131297991)
                if (toolbar != null) {
                    // bind checks that the merged toolbar has its own required children and throws
                    // if one is missing, and its returned binding is not kept.
                    MergeToolbarBinding.bind(toolbar)
                    val layout = view as ShapeConstraintLayout
                    viewBinding = ActivityTestSpeedBinding(layout, recyclerView)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        viewModel = TestSpeedViewModelCommon()

        // When the extra is absent the default is 0, which selects the first category's title,
        // event and list.
        speedType = intent.getIntExtra("test_speed_type", 0)
        adapter = TestSpeedAdapter()
        viewBinding.recyclerView.adapter = adapter
        // With four columns, entry n sits in row n / 4 and column n % 4. For example, entry 9
        // lands in row 2, column 1, counting from zero.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        // For any speedType other than 0, 1 or 2, no branch runs, so this code sets no title and
        // logs no page event.
        when (speedType) {
            0 -> {
                setTitleRes(R.string.info_test)
                // The message string is built whether or not debug is on, but it is only written
                // to Log when CommonUtils.debug is true. The event itself goes to adAppLog
                // whenever that object is non-null.
                val msg = "onEvent..>" + "page_info_test"
                if (CommonUtils.debug)
                    Log.d("AdAppLogUtil", msg)
                CommonUtils.adAppLog?.onEvent("page_info_test")
            }
            1 -> {
                setTitleRes(R.string.game_test)
                val msg = "onEvent..>" + "page_game_test"
                if (CommonUtils.debug)
                    Log.d("AdAppLogUtil", msg)
                CommonUtils.adAppLog?.onEvent("page_game_test")
            }
            2 -> {
                setTitleRes(R.string.live_test)
                val msg = "onEvent..>" + "page_live_test"
                if (CommonUtils.debug)
                    Log.d("AdAppLogUtil", msg)
                CommonUtils.adAppLog?.onEvent("page_live_test")
            }
        }

        // A new list is built on every initViews call, and the matching branch below fills it. For
        // any other speedType it stays empty.
        val attributes = ArrayList<Attribute>()
        when (speedType) {
            0 -> {
                // Each Attribute takes a resource id, a display label and a host, in that order.
                // Category 0 adds 23 entries, which fill 5 full rows of four and leave 3 in a
                // sixth row.
                attributes.add(
                    Attribute(
                        2131624113,
                        "UC\u6d4f\u89c8\u5668",
                        "wap.uc.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624114,
                        "\u7f51\u6613\u65b0\u95fb",
                        "news.163.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624112,
                        "\u4eca\u65e5\u5934\u6761",
                        "toutiao.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624111,
                        "\u817e\u8baf\u65b0\u95fb",
                        "news.qq.com"
                    )
                )

                // Entry 4 of category 0 opens the second grid row. The blank lines in this list
                // fall every four entries, in step with the row breaks.
                attributes.add(
                    Attribute(
                        2131624119,
                        "\u77e5\u4e4e",
                        "zhihu.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624110,
                        "\u65b0\u6d6a\u65b0\u95fb",
                        "news.sina.com.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624100,
                        "\u5c01\u9762\u65b0\u95fb",
                        "thecover.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624095,
                        "\u767e\u5ea6",
                        "baidu.com"
                    )
                )

                // Entry 8 of category 0 opens the third grid row.
                attributes.add(
                    Attribute(
                        2131624118,
                        "\u592e\u89c6\u65b0\u95fb",
                        "news.cctv.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624108,
                        "\u4eba\u6c11\u65e5\u62a5",
                        "paper.people.com.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624105,
                        "\u6f8e\u6e43\u65b0\u95fb",
                        "thepaper.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624115,
                        "\u65b0\u534e\u793e",
                        "m.xinhuanet.com"
                    )
                )

                // Entry 12 of category 0 opens the fourth grid row.
                attributes.add(
                    Attribute(
                        2131624096,
                        "\u5317\u4eac\u65e5\u62a5",
                        "wap.bjd.com.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624099,
                        "\u51e4\u51f0\u65b0\u95fb",
                        "fenghuang.rednet.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624109,
                        "\u641c\u72d0\u65b0\u95fb",
                        "k.sohu.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624106,
                        "\u6c7d\u8f66\u4e4b\u5bb6",
                        "autohome.com.cn"
                    )
                )

                // Entry 16 of category 0 opens the fifth grid row, and the remaining seven entries
                // fill it and part of the sixth.
                attributes.add(
                    Attribute(
                        2131624107,
                        "\u8da3\u5934\u6761",
                        "qutoutiao.net"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624117,
                        "\u4e00\u70b9\u8d44\u8baf",
                        "yidianzixun.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624103,
                        "\u5feb\u770b\u70b9",
                        "mp.yuncheapp.cn"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624101,
                        "\u60e0\u5934\u6761",
                        "mp.cashtoutiao.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624097,
                        "\u8c46\u74e3",
                        "douban.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624116,
                        "\u65b0\u4eac\u62a5",
                        "bjnews.com.cn"
                    )
                )
                // Entry 22 is the last one in category 0 and sits in row 5, column 2, counting
                // from zero. The fourth cell of that final row stays empty.
                attributes.add(
                    Attribute(
                        2131624104,
                        "\u5357\u65b9\u90fd\u5e02\u62a5",
                        "nandu.com"
                    )
                )
            }
            1 -> {
                // Category 1 adds 13 entries, giving three full rows of four and one more row that
                // holds a single entry.
                attributes.add(
                    Attribute(
                        2131623956,
                        "\u5730\u94c1\u8dd1\u9177",
                        "pao.uu.cc"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623954,
                        "\u738b\u8005\u8363\u8000",
                        "pvp.qq.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623952,
                        "\u548c\u5e73\u7cbe\u82f1",
                        "gp.qq.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623951,
                        "\u68a6\u5e7b\u897f\u6e38",
                        "xyq.163.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623948,
                        "\u5f00\u5fc3\u6d88\u6d88\u4e50",
                        "xxl.happyelements.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623958,
                        "\u6355\u9c7c\u5927\u4f5c\u6218",
                        "tuyoogame.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623955,
                        "\u706b\u67f4\u4eba\u8054\u76df",
                        "hcrlm.biligame.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623949,
                        "\u6c64\u59c6\u732b\u8dd1\u9177",
                        "kylinmobi.net"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623960,
                        "\u9634\u9633\u5e08",
                        "yys.163.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623953,
                        "\u91cd\u751f\u7ec6\u80de",
                        "game.bilibili.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623957,
                        "\u4e09\u56fd\u5fd7",
                        "sgzzlb.lingxigames.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131623961,
                        "\u6cf0\u62c9\u745e\u4e9a",
                        "terraria.org"
                    )
                )
                // Entry 12 of category 1 is the only item in its final row.
                attributes.add(
                    Attribute(
                        2131623950,
                        "\u7a7f\u8d8a\u706b\u7ebf",
                        "cfm.qq.com"
                    )
                )
            }
            2 -> {
                // Category 2 adds 12 entries, which fill exactly three rows of four with no
                // partial row.
                attributes.add(
                    Attribute(
                        2131624121,
                        "\u6296\u97f3",
                        "douyin.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624125,
                        "\u5feb\u624b",
                        "kuaishou.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624133,
                        "\u5c0f\u7ea2\u4e66",
                        "xiaohongshu.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624132,
                        "\u5fae\u89c6",
                        "weishi.qq.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624130,
                        "\u76ae\u76ae\u867e",
                        "pipix.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624127,
                        "\u7f8e\u62cd",
                        "meipai.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624126,
                        "\u79d2\u62cd",
                        "miaopai.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624123,
                        "\u597d\u770b\u89c6\u9891",
                        "haokan.baidu.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624128,
                        "NOW\u76f4\u64ad",
                        "now.qq.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624122,
                        "\u82b1\u6912\u76f4\u64ad",
                        "huajiao.com"
                    )
                )
                attributes.add(
                    Attribute(
                        2131624135,
                        "YY",
                        "yy.com"
                    )
                )
                // Entry 11 of category 2 fills the last cell of its third row.
                attributes.add(
                    Attribute(
                        2131624134,
                        "\u6620\u5ba2\u76f4\u64ad",
                        "www.inke.cn"
                    )
                )
            }
        }
        // The items are cleared before the new ones are added, so running initViews again replaces
        // the list instead of doubling it. notifyDataSetChanged then redraws every cell, and an
        // unknown speedType leaves the grid empty.
        adapter?.let {
            it.items.clear()
            it.items.addAll(attributes)
            it.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // This depends on initViews having created the adapter already. If the adapter is null, ?.
        // skips the assignment and no listener is set.
        adapter?.listener = MultiAdListener(20, this)
    }

}
