/*
 * Renders one news post as a vertical card. bindPost fills the title, image, relative creation and
 * expiration dates and love state from a New item, and reset clears what binding can leave behind
 * so a reused view starts clean. A love toggle comes from the button or a double tap: both set
 * loved first, then applyLoveChange updates the post, count label, love listener and analytics in
 * that order. A confirmed single tap opens a catalogue screen or a web view, depending on the post
 * type. Image size depends on a width shared by all instances.
 */
package com.galnobex.ui.save.news.base.custom_views

import newsviewholders.ItemClickListener as NewsPostClickListener
import analytics3.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.platform.m2_2
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.gson.Gson
import com.galnobex.R
import com.galnobex.ui.save.news.base.data.base.New
import com.galnobex.ui.save.news.base.data.base.PostImage
import com.galnobex.ui.save.news.catalogue.view.CatalogueActivity
import com.galnobex.webview.WebViewLauncherFactory
import androidx.core.content.ContextCompat as ColorCompat
import timeunit.DurationUnit
import imageloading.ImageLoader
import imageloading.ImageOptions as ImageSize
import posts.CataloguePost
import posts.LinkPost

open class PostView(
  context: Context,
  set: AttributeSet?,
) : LinearLayout(context, set) {

  /**
   * Read during construction to inflate the content; an override must still contain every id bound
   * below.
   */
  open val rootLayout: Int
    get() = R.layout.post_view_layout

  @JvmField
  val gestureDetector: GestureDetector

  /**
   * The post last bound; applyLoveChange does nothing while it is null.
   */
  @JvmField
  var post: New? = null

  /**
   * Position passed to bindPost, logged as the index in every analytics event of this view.
   */
  @JvmField
  var position = 0

  /**
   * Love state behind the button icon: set from the post in bindPost, and flipped by a click or
   * double tap before applyLoveChange reads it.
   */
  @JvmField
  var loved = false

  @BindView(R.id.post_view_main_image_view)
  @JvmField
  var vMainImage: ImageView? = null

  @BindView(R.id.post_view_love_image_button)
  @JvmField
  var vLoveImageButton: ImageButton? = null

  @BindView(R.id.post_view_title_text_view)
  @JvmField
  var vTitleText: TextView? = null

  @BindView(R.id.post_view_creation_date_text_view)
  @JvmField
  var vCreationDateText: TextView? = null

  @BindView(R.id.post_view_expiration_date_text_view)
  @JvmField
  var vExpirationDateText: TextView? = null

  @BindView(R.id.post_view_love_count_text_view)
  @JvmField
  var vLoveCountText: TextView? = null

  /**
   * On a confirmed single tap this is cast to NewsPostClickListener, so the listener given must be
   * of that type.
   */
  @JvmField
  var clickListener: PostClickListener? = null

  /**
   * Used with !! in applyLoveChange, so it has to be set before any love toggle.
   */
  @JvmField
  var loveListener: PostLoveListener? = null

  init {
    orientation = VERTICAL
    // Inflation has to come before ButterKnife.bind, which looks the bound views up among the
    // inflated children.
    LayoutInflater.from(context).inflate(rootLayout, this)
    ButterKnife.bind(this, this)
    // onTouchEvent feeds touches to this detector, which reports single taps and double taps to
    // PostGestureListener.
    gestureDetector = GestureDetector(context, PostGestureListener())
  }

  /**
   * The expiration text is only ever made visible here, never hidden, so a reused view relies on
   * reset to hide it first.
   */
  fun bindPost(item: New, position: Int, imageLoader: ImageLoader<String>) {
    post = item
    this.position = position
    vTitleText!!.text = item.title
    val imageId = item.getImage()
    if (containerWidth == 0) {
      // The container width is only known after the first layout pass, so loading
      // the image is deferred to the global layout hook.
      vMainImage!!.viewTreeObserver.addOnGlobalLayoutListener(
        PostViewLayoutListener(this, imageId, imageLoader))
    } else {
      loadImage(imageId, imageLoader)
    }
    // A future date or a missing unit shows the unknown label, and minutes show just now; larger
    // units pick a plural, so 3 HOURS gives the hours_ago string for 3.
    val creationDateTimePeriod = item.getCreationDateTimePeriod()
    val unit: DurationUnit? = creationDateTimePeriod.unit
    if (creationDateTimePeriod.future || unit == null) {
      vCreationDateText!!.setText(R.string.unknown_creation_date)
    } else {
      when (unit) {
        DurationUnit.MINUTES -> vCreationDateText!!.setText(R.string.just_now)
        DurationUnit.HOURS -> {
          val amount = creationDateTimePeriod.amount
          val hoursAgo = resources.getQuantityString(R.plurals.hours_ago, amount, amount)
          vCreationDateText!!.text = hoursAgo
        }
        DurationUnit.DAYS -> {
          val amount = creationDateTimePeriod.amount
          val daysAgo = resources.getQuantityString(R.plurals.days_ago, amount, amount)
          vCreationDateText!!.text = daysAgo
        }
        DurationUnit.WEEKS -> {
          val amount = creationDateTimePeriod.amount
          val weeksAgo = resources.getQuantityString(R.plurals.weeks_ago, amount, amount)
          vCreationDateText!!.text = weeksAgo
        }
        DurationUnit.MONTHS -> {
          val amount = creationDateTimePeriod.amount
          val monthsAgo = resources.getQuantityString(R.plurals.months_ago, amount, amount)
          vCreationDateText!!.text = monthsAgo
        }
        else -> vCreationDateText!!.setText(R.string.unknown_creation_date)
      }
    }
    val expirationDateTimePeriod = item.getExpirationDateTimePeriod()
    // With no expiration period the expiration text stays as it was, which is hidden after reset.
    if (expirationDateTimePeriod != null) {
      // A period that is not in the future means the post has expired, and the label uses the
      // error colour.
      if (!expirationDateTimePeriod.future) {
        vExpirationDateText!!.setTextColor(ColorCompat.getColor(context, R.color.error))
        vExpirationDateText!!.setText(R.string.expired)
        vExpirationDateText!!.visibility = View.VISIBLE
      } else {
        val unitFuture: DurationUnit? = expirationDateTimePeriod.unit
        // A future period with no unit shows no expiration text.
        if (unitFuture != null) {
          var expirationDateStr: String
          when (unitFuture) {
            // Less than a day left counts as expiring today. This branch applies the love state
            // and count itself and returns, so the shared text assignment below is skipped.
            DurationUnit.MINUTES, DurationUnit.HOURS -> {
              vExpirationDateText!!.setText(R.string.expires_today)
              vExpirationDateText!!.visibility = View.VISIBLE
              loved = item.isLoved
              vLoveImageButton!!.setImageResource(if (loved) R.drawable.ic_loved_black else R.drawable.ic_loved)
              updateLoveCount(item)
              return
            }
            DurationUnit.DAYS -> {
              val amount = expirationDateTimePeriod.amount
              val daysLeft = resources.getQuantityString(R.plurals.days_left, amount, amount)
              expirationDateStr = daysLeft
            }
            DurationUnit.WEEKS -> {
              val amount = expirationDateTimePeriod.amount
              val weeksLeft = resources.getQuantityString(R.plurals.weeks_left, amount, amount)
              expirationDateStr = weeksLeft
            }
            DurationUnit.MONTHS -> {
              val amount = expirationDateTimePeriod.amount
              val monthsLeft = resources.getQuantityString(R.plurals.months_left, amount, amount)
              expirationDateStr = monthsLeft
            }
            else -> {
              loved = item.isLoved
              vLoveImageButton!!.setImageResource(if (loved) R.drawable.ic_loved_black else R.drawable.ic_loved)
              updateLoveCount(item)
              return
            }
          }
          vExpirationDateText!!.visibility = View.VISIBLE
          vExpirationDateText!!.text = expirationDateStr
        }
      }
    }
    // Love state is applied last, so every path ends with the icon and the count matching the
    // post.
    loved = item.isLoved
    vLoveImageButton!!.setImageResource(if (loved) R.drawable.ic_loved_black else R.drawable.ic_loved)
    updateLoveCount(item)
  }

  /**
   * A count of zero or less shows the be-the-first prompt; 5 gives the n_loved_it plural for 5.
   */
  fun updateLoveCount(item: New) {
    val loveCount = item.getLoveCount()
    val loveStr = if (loveCount > 0) {
      resources.getQuantityString(R.plurals.n_loved_it, loveCount, loveCount)
    } else {
      resources.getString(R.string.be_the_first_to_love_it)
    }
    vLoveCountText!!.text = loveStr
  }

  /**
   * Builds the bundle from the post's fields and this view's stored position, then logs it under
   * the event name resolved from the given string resource.
   */
  fun logPostEvent(post: New, @StringRes analyticsEventResId: Int) {
    val position = position
    val id = post.getId()
    val title = post.getTitle()
    val retailerId = post.getRetailerId()
    val category = post.getCategory()
    val eventBundle = Bundle()
    AnalyticsLogger.putStringIfPresent(context, eventBundle, R.string.fbase_key_retailer_id, retailerId)
    AnalyticsLogger.putStringIfPresent(context, eventBundle, R.string.fbase_key_id, id)
    AnalyticsLogger.putStringIfPresent(context, eventBundle, R.string.fbase_key_title, title)
    AnalyticsLogger.putStringIfPresent(context, eventBundle, R.string.fbase_key_category, category)
    AnalyticsLogger.putStringIfPresent(context, eventBundle, R.string.fbase_key_index, position.toString())
    val eventName = context.getString(analyticsEventResId)
    AnalyticsLogger.getFirebaseAnalytics(context).logEvent(eventName, eventBundle)
  }

  /**
   * Restores what bindPost may change without overwriting: the image, the love icon, and the
   * expiration colour and visibility.
   */
  open fun reset() {
    vMainImage!!.setImageDrawable(null)
    vLoveImageButton!!.setImageResource(R.drawable.ic_loved)
    vExpirationDateText!!.setTextColor(ColorCompat.getColor(context, R.color.grey700))
    vExpirationDateText!!.visibility = View.GONE
  }

  /**
   * The height keeps the image ratio at the shared container width: width 1080 and ratio 1.5 give
   * 720, and toInt truncates fractions. The loader gets the same size.
   */
  fun loadImage(imageId: PostImage, loader: ImageLoader<String>) {
    val imageHeight = (containerWidth / imageId.widthHeightRatio).toInt()
    vMainImage!!.layoutParams.height = imageHeight
    vMainImage!!.requestLayout()
    val image = m2_2.c(imageId.getImageId())
    val dimen = ImageSize(containerWidth, imageHeight)
    loader.load(vMainImage!!, image, dimen)
  }

  /**
   * The icon and the loved flag change first, because applyLoveChange reads loved to choose
   * between incrementing and decrementing.
   */
  @OnClick(R.id.post_view_love_image_button)
  open fun onLoveIconClicked() {
    if (loved) { // it's already loved so clicking should un-love it.
      vLoveImageButton!!.setImageResource(R.drawable.ic_loved)
      loved = false
      applyLoveChange(false)
    } else {
      if (!loved) {
        vLoveImageButton!!.setImageResource(R.drawable.ic_loved_black)
        loved = true
        applyLoveChange(true)
      }
    }
  }

  /**
   * Writes loved into the post and moves the count by one (4 becomes 5 on love, or 3 on unlove).
   * It then refreshes the label, notifies the listener with userAction and logs a love or unlove
   * event.
   */
  fun applyLoveChange(userAction: Boolean) {
    val post = post ?: return
    post.isLoved = loved
    var loveCount = post.getLoveCount()
    if (loved) loveCount++ else loveCount--
    post.setLoveCount(loveCount)
    updateLoveCount(post)
    loveListener!!.onLoveChanged(post, userAction)
    val eventId = if (loved) {
      R.string.fbase_event_news_love
    } else {
      R.string.fbase_event_news_unlove
    }
    logPostEvent(post, eventId)
  }

  /**
   * Final, so subclasses cannot bypass the detector; the default handling runs only when the
   * detector does not consume the event.
   */
  final override fun onTouchEvent(event: MotionEvent): Boolean {
    return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
  }

  open fun setOnClickListener(listener: PostClickListener) {
    clickListener = listener
  }

  open fun setOnPostLoveClickListener(listener: PostLoveListener) {
    loveListener = listener
  }

  /**
   * Has no members; onSingleTapConfirmed expects the instance to be a NewsPostClickListener.
   */
  interface PostClickListener

  interface PostLoveListener {
    fun onLoveChanged(post: New, loved: Boolean)
  }

  inner class PostGestureListener : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true on down lets the detector see the rest of the gesture, which double-tap and
     * confirmed-tap detection need.
     */
    override fun onDown(e: MotionEvent): Boolean {
      return true
    }

    /**
     * A double tap only loves; it never unloves a post that is already loved.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
      if (!loved) {
        vLoveImageButton!!.setImageResource(R.drawable.ic_loved_black)
        loved = true
        applyLoveChange(true)
      }
      return true
    }

    /**
     * Fires only once a double tap is ruled out. The item comes from the listener's holder, and a
     * holder with no adapter position does nothing. A catalogue post opens CatalogueActivity with
     * the post as JSON; any other item is treated as a LinkPost and opened in a web view.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      val listener = clickListener
      if (listener != null) {
        val holder = (listener as NewsPostClickListener).holder
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
          val item = holder.getItem(holder.dataSet[position])
          val context = holder.context
          if (item is CataloguePost) {
            logPostEvent(item, R.string.fbase_event_news_tap_on_post_catalogue)
            val intent = Intent(context, CatalogueActivity::class.java)
            intent.putExtra("catalogue_extra", Gson().toJson(item))
            context.startActivity(intent)
          } else {
            val linkPost = item as LinkPost
            logPostEvent(linkPost, R.string.fbase_event_news_tap_on_post_link)
            val url = linkPost.url
            WebViewLauncherFactory.create(url).launch(context)
          }
        }
      }
      return true
    }
  }

  /**
   * Shared by all instances, so one width sizes every post image.
   */
  companion object {
    // Width of the post image container; 0 until it is known.
    @JvmField
    var containerWidth = 0
  }
}
