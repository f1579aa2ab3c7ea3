/*
 * Hosts a single CommentDetailFragment under the tag "c" and is started for a result, with ids and
 * the action source passed as intent extras. On back it returns the fragment's loadedIds as
 * "delete_ids", logs the exit and the time spent on the page, then finishes.
 */
package com.renteto.ui.comment.reply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renteto.ui.base.ParticleBaseAppCompatActivity
import lite.newsbreak.R
import unnamed.ActionSource
import unnamed.Analytics
import unnamed.CommentDetailFragment
import unnamed.ListUtils
import unnamed.ParticleAppUtils

class QuickCommentReplyListActivity : ParticleBaseAppCompatActivity() {
    /**
     * Set in onCreate, either newly created or found by tag; onBackPressed reads it.
     */
    private lateinit var fragment: CommentDetailFragment

    override fun setupActionBar() {
        super.setupActionBar()
        setTitle(getString(R.string.comment_detail))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_actionbar_common_layout)

        setupActionBar()

        // On first creation, the intent extras become the fragment's arguments. After recreation,
        // the fragment manager has already restored the fragment, so it is looked up by tag
        // instead of being added a second time.
        if (savedInstanceState == null) {
            if (intent != null) {
                val extras = intent.extras
                fragment = CommentDetailFragment().apply {
                    arguments = extras
                }

                val transaction =
                    supportFragmentManager.beginTransaction()
                transaction.add(R.id.content_layout, fragment, "c")
                transaction.commit()
            }
        } else {
            fragment = supportFragmentManager.findFragmentByTag("c") as CommentDetailFragment
            val transaction =
                supportFragmentManager.beginTransaction()
            transaction.show(fragment)
        }
    }

    /**
     * Forwards every result to every attached fragment, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The OK result with "delete_ids" is set only when loadedIds is non-empty. Otherwise the
        // caller gets the default result.
        if (!ListUtils.isEmpty(fragment.loadedIds)) {
            val intent = Intent()
            intent.putExtra("delete_ids", fragment.loadedIds.toTypedArray())
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
        }

        fragment.activity?.overridePendingTransition(0, R.anim.slide_out_right)
        ParticleAppUtils.logEventWithParam(
            "backCmtDetail",
            "frmMsgCenter",
            fragment.fromMessageCenter.toString()
        )
        // Stay time is the accumulated visible time plus the current visible stretch. For example,
        // totalVisibleMillis of 5000 with resumedAt 2000 ms ago gives 7000.
        Analytics.logStayTime(
            fragment.news,
            "Comment Detail Page",
            fragment.totalVisibleMillis + System.currentTimeMillis() - fragment.resumedAt,
            -1,
            "comment detail"
        )
        super.onBackPressed()
    }

    companion object {
        /**
         * Does nothing when activity is null or already finishing. The result comes back to the
         * caller with request code 0.
         */
        @JvmStatic
        fun start(
            activity: Activity?,
            commentId: String?,
            replyId: String?,
            docId: String?,
            profileId: String?,
            actionSource: ActionSource?
        ) {
            if (activity != null) {
                if (activity.isFinishing) return
            }
            activity?.startActivityForResult(
                Intent(activity, QuickCommentReplyListActivity::class.java)
                    .putExtra("doc_id", docId)
                    .putExtra("comment_id", commentId)
                    .putExtra("reply_id", replyId)
                    .putExtra("profile_id", profileId)
                    .putExtra("action_source", actionSource),
                0
            )
        }
    }
}
