/*
 * Renders a news card with a source-and-time line, comment and like counters, and images whose
 * layout depends on how many lines the title wraps to. bindViews must run before bindData, because
 * bindData uses sourceView2 and the lateinit imageViewHolder. bindData fills the text
 * synchronously and defers image binding and title spacing to a post on titleView, when lineCount
 * is known. It also sets the title area's top margin from channelShown. updateUpState re-renders
 * the like counter using the same rule as bindData.
 */
package com.renteto.ui.newslist.cardWidgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.particlenews.ui.CustomFontTextView
import lite.newsbreak.R
import unnamed.DateFormatUtils
import unnamed.DimenUtils
import unnamed.PictureCardViewHolder
import unnamed.TextHelper
import lite.newsbreak.R as ParticleR

class SmallCardWithBtnsView : NewsBaseCardView {
    /**
     * Null when the layout has no tvSource; every use goes through a safe call.
     */
    private var sourceView2: TextView? = null
    /**
     * Created in bindViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var imageViewHolder: PictureCardViewHolder

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    public override fun bindViews() {
        super.bindViews()

        sourceView2 = findViewById<TextView>(R.id.tvSource)
        imageViewHolder = PictureCardViewHolder(this)
    }

    public override fun bindData() {
        super.bindData()
        // With no news, nothing is rebound and earlier content stays.
        if (news == null) return

        val timeSpent = news.date
        val utcTime = DateFormatUtils.formatTime(timeSpent, context)
        val source = news.source
        // Examples: source "Daily" and time "2h" give "Daily - 2h"; time alone gives "2h"; source
        // alone gives "Daily " with a trailing space; neither gives "", which hides the view.
        var infoText = ""

        if (!TextUtils.isEmpty(source)) {
            infoText += "$source "
        }

        if (!TextUtils.isEmpty(utcTime)) {
            var tmp = "- $utcTime"
            tmp = if (TextUtils.isEmpty(infoText)) utcTime else tmp
            infoText += tmp
        }
        val commentCountTextView =
            findViewById<CustomFontTextView?>(ParticleR.id.cnt_comment)
        commentCountTextView?.let {
            // Positive counts are formatted by TextHelper.formatCount; zero or negative counts
            // show the hint_comment string instead.
            val counts = news.commentCount
            it.setText(
                if (counts > 0) {
                    TextHelper.formatCount(counts.toLong())
                } else {
                    context.getString(R.string.hint_comment)
                }
            )
        }

        val likeCountTextView =
            findViewById<CustomFontTextView?>(ParticleR.id.cnt_like)
        likeCountTextView?.let {
            val counts = news.up
            it.setText(
                if (counts > 0) {
                    TextHelper.formatCount(counts.toLong())
                } else  context.getString(
                    R.string.hint_like)
            )
        }

        (titleView as? CustomFontTextView)?.setFont(resources.getString(R.string.font_roboto_regular))
        // Posting waits for the title to be laid out, so lineCount reflects the wrapped lines
        // rather than 0.
        titleView?.post {
            if (!news.imageUrls.isNullOrEmpty()) {
                // displayType 0 binds an empty URL with 0 lines, 41 binds only the first image,
                // and 43 or any other type binds the whole list.
                when (news.displayType) {
                    0 -> {
                        imageViewHolder
                            .bindImageUrl("", 0)
                    }
                    41 -> {
                        imageViewHolder
                            .bindImageUrl(news.imageUrls[0], titleView.lineCount)
                    }
                    43 -> {
                        imageViewHolder
                            .bindImageList(news.imageUrls, titleView.lineCount)
                    }
                    else -> {
                        imageViewHolder
                            .bindImageList(news.imageUrls, titleView.lineCount)
                    }
                }
            } else {
                imageViewHolder
                    .bindImageUrl("", 0)
            }
            // Titles longer than 3 lines get a 1.03 line-spacing multiplier, and shorter ones get
            // 1.0.
            if (titleView.lineCount> 3) {
                titleView.setLineSpacing(0f, 1.03f)
                titleView.letterSpacing = 0f
            } else {
                titleView.setLineSpacing(0f, 1.0f)
                titleView.letterSpacing = 0f
            }

            // The play icon is hidden whenever the layout has one.
            findViewById<AppCompatImageView?>(ParticleR.id.ivPlay)?.let {
                val image = it.findViewById<AppCompatImageView>(ParticleR.id.ivPlay)
                image?.visibility = View.GONE
            }
        }
        sourceView2?.text = infoText

        sourceView2?.visibility = if (TextUtils.isEmpty(infoText)) View.GONE else View.VISIBLE

        val titleArea = findViewById<LinearLayout?>(ParticleR.id.titleArea)
        // titleArea must exist, since a null value fails this non-null cast.
        val tp =
            titleArea?.layoutParams as ViewGroup.MarginLayoutParams
        // Without a channel header, the title gets a 16dp top margin; with one, the margin is 0.
        // Reassigning layoutParams makes the change take effect.
        if (!channelShown) {
            tp.topMargin = DimenUtils.dpToPx(16f)
            findViewById<LinearLayout?>(ParticleR.id.titleArea)?.layoutParams = tp
        } else {
            tp.topMargin = 0
            findViewById<LinearLayout?>(ParticleR.id.titleArea)?.layoutParams = tp
        }
    }

    fun setShowFollowingStatus(show: Boolean) {

    }

    /**
     * After the base update, the like counter is redrawn from news.up: positive counts are
     * formatted, and zero or negative counts show hint_like.
     */
    override fun updateUpState(upCount: Int, count: Int, label: String?) {
        super.updateUpState(upCount, count, label)
        val likeCountTextView =
            findViewById<CustomFontTextView?>(ParticleR.id.cnt_like)
        likeCountTextView?.let {
            val counts = news.up
            it.setText(
                if (counts > 0) {
                    TextHelper.formatCount(counts.toLong())
                } else
                context.getString(
                    R.string.hint_like)
            )
        }
    }
}
