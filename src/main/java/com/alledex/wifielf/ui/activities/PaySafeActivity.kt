/*
 * Shows an animated four-step screen with a countdown. createContentView inflates the layout,
 * checks that each required child view exists and builds viewBinding from them. initViews then
 * logs a page event, starts the four step spinners rotating and launches a countdown held by a new
 * view model. The countdown is stored on viewModel.countdown so onDestroy can cancel it when the
 * screen goes away. viewBinding is lateinit and only assigned inside createContentView, so
 * initViews depends on that method having run first; reading it earlier throws.
 */
package com.alledex.wifielf.ui.activities

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.common.CommonUtils
import com.airbnb.lottie.LottieAnimationView
import com.allen.library.shape.ShapeConstraintLayout
import com.allen.library.shape.ShapeFrameLayout
import com.alledex.base.common.BaseActivity
import com.alledex.wifielf.R
import com.alledex.wifielf.databinding.ActivityPaySafeBinding
import com.alledex.wifielf.databinding.MergeToolbarBinding
import com.alledex.wifielf.ui.views.RotateImageView
import com.alledex.wifielf.viewmodel.PaySafeViewModelCommon
import app.speed.ModeCountdown
import kotlin.jvm.internal.Ref
import app.device2.ViewCallbackLambda
import app.randomsource.RandomUtil

class PaySafeActivity : BaseActivity() {

    /**
     * Assigned only at the end of a successful createContentView; holds the views the rest of the
     * class reads.
     */
    lateinit var viewBinding: ActivityPaySafeBinding
    /**
     * Created fresh in initViews; onDestroy reads it, and as a lateinit it throws if initViews
     * never ran.
     */
    lateinit var viewModel: PaySafeViewModelCommon

    /**
     * Starts at 40 and is replaced in initViews by a random value.
     */
    var countdownSeconds = 40

    override fun initViews() {
        setTitleRes(R.string.wifi_ssl_pay_safe)

        // Report the page view
        val msg = "onEvent..>" + "page_pay_safe"
        // The debug line is written only when CommonUtils.debug is set, while the event itself is
        // sent whenever adAppLog is non-null.
        if (CommonUtils.debug) {
            Log.d("AdAppLogUtil", msg)
        }
        CommonUtils.adAppLog?.onEvent("page_pay_safe")

        viewBinding.apply {
            // Each of the four step spinners is switched to rotating before the countdown starts.
            stepOneProgress.setRotate(true)
            stepTwoProgress.setRotate(true)
            stepThreeProgress.setRotate(true)
            stepFourProgress.setRotate(true)
        }

        viewModel = PaySafeViewModelCommon()
        // The value is 35 plus nextInt(6); if that call returns 0 through 5 as java.util.Random
        // does, the total falls between 35 and 40, for example 3 gives 38.
        countdownSeconds = (RandomUtil.instance.nextInt(6) + 35)

        val callback = ViewCallbackLambda(4, this)
        // The countdown gets a fresh IntRef, which starts at 0, along with the callback and the
        // view model.
        val countdown = ModeCountdown(Ref.IntRef(), callback, viewModel, 2)
        // Stored before start, so the view model already holds the running countdown that
        // onDestroy cancels.
        viewModel.countdown = countdown
        countdown.start()
    }

    override fun initData() {

    }

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492903, null, false)
        // Bind the inflated layout; a missing view fails with its resource name
        var id = 2131296338
        // run is inline and labelled bind: return@bind leaves only this block at the first missing
        // view with id still naming it, while return root exits createContentView itself.
        run bind@{
            // Lookups whose result isn't kept only confirm that the view exists.
            ViewBindings.findChildViewById<ShapeFrameLayout>(view, id) ?: return@bind
            id = 2131296704
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131296929
            val rotateImage1 = ViewBindings.findChildViewById<RotateImageView>(view, id) ?: return@bind
            id = 2131296930
            val rotateImage2 = ViewBindings.findChildViewById<RotateImageView>(view, id) ?: return@bind
            id = 2131296931
            val rotateImage3 = ViewBindings.findChildViewById<RotateImageView>(view, id) ?: return@bind
            id = 2131296932
            val rotateImage4 = ViewBindings.findChildViewById<RotateImageView>(view, id) ?: return@bind
            id = 2131296937
            val image1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296938
            val image2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296939
            val image3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131296940
            val image4 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = 2131297585
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131297594
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131297614
            ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@bind
            id = 2131297981
            val toolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            MergeToolbarBinding.bind(toolbar)
            id = 2131298051
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298056
            val textView1 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298065
            val textView2 = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131298097
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind

            // The root is cast to the layout's root type, and a different type throws
            // ClassCastException instead of the missing-view error.
            val root = view as ShapeConstraintLayout
            viewBinding = ActivityPaySafeBinding(
                root, contentLayout, rotateImage1, rotateImage2, rotateImage3, rotateImage4,
                image1, image2, image3, image4, linearLayout, textView1, textView2
            )
            return root
        }
        // Reached only when a lookup returned null; for example, if the toolbar is missing, id
        // still holds the toolbar's ID and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips cancelling when no countdown was stored.
        viewModel.countdown?.cancel()
    }

    companion object {
        const val index = 0
    }
}
