/*
 * Shows the detail screen for one game, built from launch extras and a game/detail request. When
 * the request succeeds, initFragments builds a tab pager and then calls bindGameBean, which fills
 * in the bottom bar, the favorite icon and the reservation button. The pager has detail, comment
 * and welfare tabs, or only detail and welfare in trailer mode. In trailer mode the download bar
 * gives way to a reservation button, which adds or deletes a device calendar event and reports the
 * change to game/gamePrebook. Several results are copied into SdkConstant static fields, and
 * EventBus handlers registered in onCreate let other components trigger favoriting, downloads and
 * tab switches. The order matters: bindGameBean dereferences detailFragment and the tab views, so
 * it runs only after initFragments has created them.
 */
package com.quasanex.app.huov7.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.dueeeke.videoplayer.player.VideoViewManager
import com.quasanex.app.huov7.R
import com.quasanex.app.huov7.adapter.NewGameTrailerAdapterV2
import com.quasanex.app.huov7.adapter.VpAdapter
import com.quasanex.app.huov7.base.BaseAppUtil
import com.quasanex.app.huov7.base.ImmerseActivity
import com.quasanex.app.huov7.comment.model.AddFavoriteEvent
import com.quasanex.app.huov7.comment.model.GameDetailSwitchTabEvent
import com.quasanex.app.huov7.comment.ui.fragment.CommentListFragment
import com.quasanex.app.huov7.constant.MetricEventEnum
import com.quasanex.app.huov7.coupon.model.DownLoadGameEvent
import com.quasanex.app.huov7.http.AppApi
import com.quasanex.app.huov7.model.GameBean
import com.quasanex.app.huov7.model.GameBeanList
import com.quasanex.app.huov7.model.GameDetail
import com.quasanex.app.huov7.model.GameDetailReservationEvent
import com.quasanex.app.huov7.model.GameDetailTopVideoEvent
import com.quasanex.app.huov7.model.GameRemindEvent
import com.quasanex.app.huov7.model.MetricGameDetailParam
import com.quasanex.app.huov7.model.NewGameTrailerDataBean
import com.quasanex.app.huov7.model.NewGameVideoBean
import com.quasanex.app.huov7.model.TrailerGameRemindEvent
import com.quasanex.app.huov7.provider.NewGameTrailerProvider
import com.quasanex.app.huov7.shop.model.AccountOperationFavorRequestBean
import com.quasanex.app.huov7.shop.model.ResultBean
import com.quasanex.app.huov7.ui.fragment.GameDetailFragment
import com.quasanex.app.huov7.ui.fragment.GameWelfareFragment
import com.quasanex.app.huov7.util.AddMobClickUtill
import com.quasanex.app.huov7.util.AuthLoginUtil
import com.quasanex.app.huov7.util.CommonUtil
import com.quasanex.app.huov7.util.PermissionApplyDialogUtil
import com.quasanex.app.huov7.util.PhoneUtil
import com.quasanex.app.huov7.util.RxVolleyUtil
import com.quasanex.app.huov7.util.StatusBarUtils
import com.quasanex.app.huov7.view.GameDetailDownView
import com.quasanex.app.huov7.view.LoadStatusView
import com.quasanex.rxvolley.HttpJsonCallBackDialog
import com.quasanex.rxvolley.NetRequest
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.game.sdk.SdkConstant
import com.game.sdk.http.HttpCallbackDecode
import com.game.sdk.http.HttpParamsBuild
import com.game.sdk.log.L
import com.game.sdk.util.GsonUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kyle.calendarprovider.calendar.CalendarEvent
import com.kyle.calendarprovider.calendar.CalendarProviderManager
import com.kymjs.rxvolley.RxVolley
import com.liang530.control.LoginControl
import com.liang530.log.T
import com.liang530.views.viewpager.SViewPager

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏详情
 */
class GameDetailActivity : ImmerseActivity() {

    /**
     * Created in initFragments together with the fragment list; which title array it receives
     * decides whether the pager shows two tabs or three.
     */
    private var viewPagerAdapter: VpAdapter? = null

    /** 游戏详情*/
    private var detailFragment: GameDetailFragment? = null
    /** 评论*/
    private var commentFragment: CommentListFragment? = null
    /** 活动*/
    private var welfareFragment: GameWelfareFragment? = null
    /** 游戏详情数据*/
    private var gameBean: GameBean? = null
    /** 获取标识*/
    private var flag: Int = 0
    /** 是否进入预告*/
    private var isEnterTrailer = false
    /**
     * Read only from the launch extra and passed into the trailer bean in toggleReservation; the
     * calendar event is timed from the server's gameIssueTime instead.
     */
    private var issueTime: Long = 0  //首发时间
    /** 是否是预约成功状态*/
    private var isReserved: Boolean = false
    /** 日历事件*/
    private var calendarEvent: CalendarEvent? = null
    /** 是否收藏*/
    private var isFavorite: Boolean = false
    /** 当前默认显示的tab位置*/
    private var position: Int = 0
    /** 是否点击了返回键 */
    private var backPressed: Boolean = false

    /**
     * Shared with VpAdapter; its order is the tab order, so it must line up with the title array
     * passed alongside it.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()

    /** 有评论页 */
    private val tabTitlesWithComment = arrayOf("详情", "评价", "活动")
    /** 无评论页 */
    private val tabTitlesWithoutComment = arrayOf("详情", "活动")

    /**
     * readIntentExtras replaces this default with getStringExtra, so it is null when the extra is
     * missing.
     */
    private var gameId: String? = "0"
    /**
     * Used only in onPause, where its emptiness decides SdkConstant.mIsMainVideo.
     */
    private var videoUrl: String? = ""
    /**
     * Copied into SdkConstant, forwarded to the download view and used as the metric key for the
     * data-source report.
     */
    private var metricFrom: String? = ""
    /**
     * Appended to the data-source report value when it is not empty.
     */
    private var metricValue: String? = ""

    /** 日历相关权限*/
    var calendarPermissions = arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR)
        private set


    /**
     * The layout must be set before readIntentExtras, because that method looks up the loading
     * view with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        PhoneUtil.a(this)
        // EventBus throws when the same subscriber registers twice, so registration is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Passing null makes readIntentExtras read the activity's own launch intent.
        readIntentExtras(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppApi.a = ""
        // Pairs with the registration in onCreate, so no @Subscribe handler runs once the activity
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun setStatusBarColor() {
        StatusBarUtils.a(this)
        StatusBarUtils.d(this, true)
    }

    /**
     * 处理来自外部的intent
     */
    fun readIntentExtras(intent: Intent?) {

        // Emptied first so that a repeated call does not leave old fragments in the list before
        // initFragments adds a new set.
        fragments.clear()

        // A non-null argument is read in place of the launch intent. Missing extras leave strings
        // null, flag and position 0, isEnterTrailer false and issueTime 0.
        if (null != intent) {
            this.gameId = intent.getStringExtra("gameId")
            this.videoUrl = intent.getStringExtra("videoUrl")
            this.flag = intent.getIntExtra("flag", 0)
            this.isEnterTrailer = intent.getBooleanExtra("isEnterTrailer", false)
            this.issueTime = intent.getLongExtra("issueTime", 0)
            this.position = intent.getIntExtra("position", 0)
            this.metricFrom = intent.getStringExtra("metricFrom")
            this.metricValue = intent.getStringExtra("metricValue")
        } else {
            this.gameId = this.getIntent().getStringExtra("gameId")
            this.videoUrl = this.getIntent().getStringExtra("videoUrl")
            this.flag = this.getIntent().getIntExtra("flag", 0)
            this.isEnterTrailer = this.getIntent().getBooleanExtra("isEnterTrailer", false)
            this.issueTime = this.getIntent().getLongExtra("issueTime", 0)
            this.position = this.getIntent().getIntExtra("position", 0)
            this.metricFrom = this.getIntent().getStringExtra("metricFrom")
            this.metricValue = this.getIntent().getStringExtra("metricValue")
        }
        // Stored in static fields so code outside this activity can read where the visit came
        // from.
        SdkConstant.metricFrom = this.metricFrom
        SdkConstant.metricValue = this.metricValue
        Log.e(TAG, "首发时间戳001: "+issueTime)
        // The loading view keeps spinning until the detail request ends in showSuccess, called
        // from initFragments, or showFail.
        findViewById<LoadStatusView>(R.id.loadview).setLoadingBg(R.color.white)
        findViewById<LoadStatusView>(R.id.loadview).setLoadFailBg(R.color.white)
        findViewById<LoadStatusView>(R.id.loadview).showLoading()
        loadGameDetail()
    }

    /**
     * Consumes the back key (returns true) so the default back handling never runs. The order of
     * cases is: flag 1 goes to MainActivity; a full-screen video leaves full screen and forces
     * portrait without finishing; anything else finishes the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true
            if (flag == 1) {
                MainActivity.start(mContext, 0)
                finish()
            } else {
                if (null != detailFragment && null != detailFragment!!.getVideoView()) {
                    if (detailFragment!!.getVideoView()!!.isFullScreen()) {
                        detailFragment!!.getVideoView()!!.stopFullScreen()
                        // Portrait is forced here because leaving full screen does not by itself
                        // restore the orientation.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }

            }
            return true
        }
        // Keys other than back return false, which marks them unhandled.
        return false
    }

    /**
     * 加载游戏详情数据
     */
    private fun loadGameDetail() {
        // Concatenating with an empty string turns a null gameId into the text "null", not an
        // empty value.
        val params = AppApi.getHttpParams("game/detail")
        params.put("gameid", gameId + "")
        // A null response or null data returns early; in that case neither showSuccess nor
        // showFail is called, so the loading view stays visible.
        NetRequest.request(this).setParams(params).post(AppApi.getUrl("game/detail"), object : HttpJsonCallBackDialog<GameDetail>() {

            override fun onDataSuccess(detail: GameDetail?) {
                if (null == detail || null == detail.getData()) {
                    return
                }

                // This must run before initFragments, because the fragment set and the tab titles
                // both depend on isEnterTrailer.
                if (detail.getData()!!.isRelease == 1) {
                    isEnterTrailer = false
                } else if (detail.getData()!!.isRelease == 0) {
                    isEnterTrailer = true
                }

                // gameIssueTime is in seconds and is multiplied by 1000 to get milliseconds, for
                // example 1600000000 becomes 1600000000000.
                Log.e(TAG, "首发时间戳002: "+detail.getData()!!.gameIssueTime * 1000L )
                // The nested serverInfo values take priority; the top-level isDynamicServer fields
                // are used only when serverInfo is null. A value of 1 means true.
                if (detail.getData()!!.serverInfo!=null){
                    SdkConstant.isDynamicServer = detail.getData()!!.serverInfo!!.isDynamicServer==1
                    SdkConstant.dynamicServerContent = detail.getData()!!.serverInfo!!.dynamicServerDescribe
                }else{
                    SdkConstant.isDynamicServer = detail.getData()!!.isDynamicServer==1
                    SdkConstant.dynamicServerContent = detail.getData()!!.dynamicServerDescribe
                }

                initFragments(detail.getData()!!)
            }

            override fun onFailure(errorNo: Int, msg: String?, answer: String?) {
                // The failure view is the only outcome; the shown code does not retry.
                findViewById<LoadStatusView>(R.id.loadview).showFail()
            }

        })
    }

    /**
     * 添加收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddFavoriteEvent(event: AddFavoriteEvent) {
        // Needs gameBean to be loaded already, since it is dereferenced with !!. It only
        // favorites: passing false sends operation "1", and the second false means no messages are
        // shown.
        if (gameBean!!.isLogin() && !isFavorite) {
            toggleFavorite(false, false)
        }
    }

    /**
     * 下载游戏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadGameEvent(event: DownLoadGameEvent) {
        // The download runs only when the event asks for a download and the game is not in trailer
        // mode; both other cases show the same message.
        if (event.isDownLoad()) {
            if (!isEnterTrailer) {
                findViewById<GameDetailDownView>(R.id.gameDetailDownView).download()
            } else {
                T.show(this, "敬请期待新游开放")
            }
        } else {
            T.show(this, "敬请期待新游开放")
        }
    }

    //切换到指定 tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTabEvent(event: GameDetailSwitchTabEvent) {
        // Ignored in trailer mode, where only two tabs exist and the event's index may not match
        // them.
        if (!isEnterTrailer) {
            findViewById<SlidingTabLayout>(R.id.tablayout).currentTab = event.position
        }
    }

    /**
     * 日历事件预约
     */
    private fun reserveCalendarEvent() {
        // Nothing happens before bindGameBean has built calendarEvent. Only a result of 0 counts
        // as success; any other result is silently ignored.
        if (calendarEvent != null) {
            val result = CalendarProviderManager.addCalendarEvent(mContext, calendarEvent)
            if (result == 0) {
                T.show(mContext, "预约成功，首发前30分钟会收到提醒")
                EventBus.getDefault().post(GameDetailReservationEvent(true))

                // The button switches to its cancel text and gray background to reflect the new
                // reservation.
                findViewById<TextView>(R.id.tv_reservation).text = "取消预约"
                findViewById<LinearLayout>(R.id.ll_reservation_container).setBackgroundResource(R.drawable.game_detail_reservation_gray_bg)

                // typeId 1 tells the server a reservation was made; the server's answer is
                // ignored.
                requestPrebook(1)//上报服务器

                AddMobClickUtill.reportEvent(MetricEventEnum.NEWGAME_REMIND_COUNT,
                        MetricGameDetailParam().buildMetricKey("newgame_remind_success")
                                .buildMetricValue(gameBean?.gamename + "新游预约成功"))
            }
        }
    }

    /**
     * 取消日历事件预约
     */
    private fun cancelCalendarReservation() {
        // Looks up the events of the app's calendar account and matches them by description
        // against calendarEvent. An event with an empty description never matches.
        val calId = CalendarProviderManager.obtainCalendarAccountID(mContext)
        val calendarEventList = CalendarProviderManager.queryAccountEvent(mContext, calId)
        if (calendarEventList == null || calendarEventList.size == 0) {
            return
        } else {
            for (event in calendarEventList) {
                if (!TextUtils.isEmpty(event.getDescription()) && event.getDescription() == calendarEvent?.getDescription()) {
                    val result = CalendarProviderManager.deleteCalendarEvent(mContext, event.getId())
                    // Only -2 is treated as a failed delete; every other result updates the UI,
                    // posts the event and reports typeId 0.
                    if (result != -2) {
                        T.show(mContext, "取消预约成功")
                        EventBus.getDefault().post(GameDetailReservationEvent(false))

                        findViewById<TextView>(R.id.tv_reservation).text = "立即预约"
                        findViewById<LinearLayout>(R.id.ll_reservation_container).setBackgroundResource(R.drawable.game_detail_reservation_bg)

                        requestPrebook(0)//取消预约上报服务器

                        AddMobClickUtill.reportEvent(MetricEventEnum.NEWGAME_REMIND_COUNT,
                                MetricGameDetailParam().buildMetricKey("newgame_cancel_remind")
                                        .buildMetricValue(gameBean?.gamename + "取消预约成功"))
                    }
                    // Returns after the first matching description whatever the delete result, so
                    // at most one event is removed per call.
                    return
                }
            }
        }
    }

    /**
     * 绑定游戏数据
     *
     * @param bean 游戏数据
     */
    private fun bindGameBean(bean: GameBean?) {
        // A null bean leaves every view and field untouched.
        if (null == bean) {
            return
        }

        // The bean's prebookCount is overwritten with SdkConstant.preCount before it is stored and
        // shared.
        bean.setPrebookCount(SdkConstant.preCount)
        gameBean = bean
        SdkConstant.gameName = bean.gamename
        SdkConstant.gameNameSuffix = bean.gameNameSuffix
        // Trailer mode always publishes a score of 0. Otherwise the score text is parsed: "8.5"
        // publishes 8.5 together with scoredCount, while "0" or null publishes 0 and 0. Text that
        // cannot be parsed makes Float.valueOf throw.
        if (isEnterTrailer) {
            SdkConstant.score = 0f
            SdkConstant.scoredCount = 0
        } else {
            if (bean.score != null && java.lang.Float.valueOf(bean.score!!) > 0) {
                SdkConstant.score = java.lang.Float.valueOf(bean.score!!)
                SdkConstant.scoredCount = bean.scoredCount
            } else {
                SdkConstant.score = 0f
                SdkConstant.scoredCount = 0
            }
        }

        // detailFragment must already exist, which is why initFragments calls this method after
        // creating it.
        detailFragment!!.setGameBean(bean, isEnterTrailer)

        //是否h5游戏
        if (bean.isH5 == 1) {
            //h5游戏开始游戏按钮
            findViewById<TextView>(R.id.tv_h5_play_game).setOnClickListener { v: View? ->
                //登录检测
                AuthLoginUtil.getInstance().checkLogin(mContext, object : AuthLoginUtil.OnLoginListener {
                    // A failed login check opens the login flow instead of the game.
                    override fun onFailure(s: String?) {
                        AuthLoginUtil.getInstance().login(mContext, false)
                    }

                    // Each tap rebuilds the play URL with the game id, source=2, the current
                    // millisecond time as random, and the login token and user name.
                    override fun onSuccess() {
                        SdkConstant.h5PlayingGameId = gameId
                        val random = System.currentTimeMillis()
                        var playGameUrl = SdkConstant.h5UrlPre + "?gameId=" + gameId + "&source=2&random=" + random + "&token=" + LoginControl.getToken() + "&username=" + LoginControl.getUserName()
                        H5GameWebActivity.start(mContext, playGameUrl)
                    }
                })
            }
            // For H5 games the download view is bound only when a download link exists.
            if (!TextUtils.isEmpty(bean.downlink)) {
                findViewById<GameDetailDownView>(R.id.gameDetailDownView).setGameBean(bean, metricFrom, metricValue)
            }
        } else {
            findViewById<GameDetailDownView>(R.id.gameDetailDownView).setGameBean(bean, metricFrom, metricValue)
        }

        // The icon reflects the server's is_collect flag; 1 shows the favorited icon and any other
        // value shows the default one.
        isFavorite = bean.is_collect == 1
        val drawable = if (isFavorite) mContext.resources.getDrawable(R.mipmap.game_detail_favorite) else mContext.resources.getDrawable(R.mipmap.game_detail_favorite_default)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<ImageView>(R.id.iv_favorite).background = drawable

        // tab导航栏处理
        findViewById<SlidingTabLayout>(R.id.tablayout).setIndicatorWidth(BaseAppUtil.dip2px(mContext, 20f))
        //预告时去掉下载器
        if (isEnterTrailer) {
            // Trailer mode swaps the download, bottom and favorite areas for the reservation
            // button.
            findViewById<GameDetailDownView>(R.id.gameDetailDownView).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_reservation_container).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_bottom_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_favorite_container).visibility = View.GONE
        } else {

            // H5 games show the download view only when there is a download link, and show the
            // play button only when isConfigH5Url is true.
            if (bean.isH5 == 1) {
                if (TextUtils.isEmpty(bean.downlink)) {
                    findViewById<GameDetailDownView>(R.id.gameDetailDownView).visibility = View.GONE
                } else {
                    findViewById<GameDetailDownView>(R.id.gameDetailDownView).visibility = View.VISIBLE
                }
                //h5按钮控制
                if (bean.isConfigH5Url()) {
                    findViewById<TextView>(R.id.tv_h5_play_game).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_h5_play_game).visibility = View.GONE
                }
            } else {
                findViewById<GameDetailDownView>(R.id.gameDetailDownView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_h5_play_game).visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.ll_reservation_container).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_bottom_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_favorite_container).visibility = View.VISIBLE
            // Message view 1 is the badge on the comment tab; this branch runs only in normal
            // mode, where index 1 is that tab.
            val dotMsg = findViewById<SlidingTabLayout>(R.id.tablayout).getMsgView(1)
            val params = dotMsg.layoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            dotMsg.setPadding(0, 0, 0, 0)
            dotMsg.layoutParams = params
            dotMsg.setTextColor(this.resources.getColor(R.color.color_1c1c1c))
            dotMsg.setBackgroundColor(this.resources.getColor(R.color.tranparent))
            dotMsg.setStrokeColor(this.resources.getColor(R.color.tranparent))
            dotMsg.setStrokeWidth(0)

            // The badge is hidden when there are no ratings. Otherwise the count is shown exactly
            // up to 999, and a larger count is capped: 1234 becomes "999+". The 99 passed to
            // showMsg is replaced right away by the text set below.
            if (bean.scoredCount <= 0) {
                findViewById<SlidingTabLayout>(R.id.tablayout).hideMsg(1)
            } else {
                findViewById<SlidingTabLayout>(R.id.tablayout).showMsg(1, 99)
                if (bean.scoredCount <= 999) {
                    dotMsg.text = bean.scoredCount.toString()
                } else {
                    dotMsg.text = "999+"
                }
            }

            // The device width (the code compares it with 1080) decides the badge margins: wider
            // screens get 6dp and -1dp, others 14dp and -1.8dp.
            val deviceWidth = BaseAppUtil.getDeviceWidth(mContext)
            L.b(TAG, "屏幕宽度 deviceWidth = $deviceWidth")
            L.b(TAG, "tabWidth = " + findViewById<SlidingTabLayout>(R.id.tablayout).getTabWidth())
            L.b(TAG, "tabTitleWidth = " + findViewById<SlidingTabLayout>(R.id.tablayout).getTitleView(1).width)
            dotMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            if (deviceWidth > 1080) {
                findViewById<SlidingTabLayout>(R.id.tablayout).setMsgMargin(1, BaseAppUtil.dip2px(mContext, 6f), BaseAppUtil.dip2px(mContext, -1f))
            } else {
                findViewById<SlidingTabLayout>(R.id.tablayout).setMsgMargin(1, BaseAppUtil.dip2px(mContext, 14f), BaseAppUtil.dip2px(mContext, -1.8f))
            }
        }

        // The description built here is the match key for both the lookup below and
        // cancelCalendarReservation. Start and end both use gameIssueTime converted from seconds
        // to milliseconds, so they are the same instant.
        calendarEvent = CalendarEvent(
                bean.gamename + "-首发上线提醒",
                bean.gamename + "(" + CommonUtil.a(bean.gameid) + ")",
                bean.gamename + "-30分钟后即将首发上线",
                bean.gameIssueTime * 1000,
                bean.gameIssueTime * 1000,
                30,
                null)

        // Without calendar permission the list stays empty, so the button keeps its layout default
        // and isReserved stays false.
        var calendarEventList: MutableList<CalendarEvent>? = ArrayList<CalendarEvent>()
        if (BaseAppUtil.hasCalendarPermission(mContext)) {
            val calId = CalendarProviderManager.obtainCalendarAccountID(mContext)
            calendarEventList = CalendarProviderManager.queryAccountEvent(mContext, calId)
        }
        if (calendarEventList != null && !calendarEventList.isEmpty()) {
            for (event in calendarEventList) {
                // A matching description marks the game as reserved, hides the alarm icon and
                // grays the button.
                if (!TextUtils.isEmpty(event.getDescription()) && event.getDescription() == bean.gamename + "(" + CommonUtil.a(bean.gameid) + ")") {

                    findViewById<TextView>(R.id.tv_reservation).text = "取消预约"
                    isReserved = true
                    findViewById<ImageView>(R.id.iv_alarm).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_reservation_container).setBackgroundResource(R.drawable.game_detail_reservation_gray_bg)
                }
            }
        }

        // Passing the current isFavorite makes each tap send the opposite operation, with messages
        // enabled.
        findViewById<LinearLayout>(R.id.ll_favorite_container).setOnClickListener { toggleFavorite(isFavorite, true) }

        // Setting backPressed makes the following onPause save the video progress and release the
        // player.
        findViewById<ImageView>(R.id.iv_titleLeft).setOnClickListener {
            if (flag == 1) {
                MainActivity.start(mContext, 0)
            }
            backPressed = true
            finish()
        }

        // The container and its text view both start the same toggle.
        findViewById<LinearLayout>(R.id.ll_reservation_container).setOnClickListener { toggleReservation() }

        findViewById<TextView>(R.id.tv_reservation).setOnClickListener { toggleReservation() }
    }

    /**
     * 生成全部 fragments
     *
     * @param bean 游戏数据
     */
    private fun initFragments(bean: GameBean) {
        // 生成fragment
        if (isEnterTrailer) {
            // 生成详情页面（预告）
            detailFragment = GameDetailFragment.newInstance(gameId)
            // In trailer mode only two fragments are added, in the same order as
            // tabTitlesWithoutComment.
            fragments.add(detailFragment!!)

            // 福利页面（预告（没有评论页面））
            welfareFragment = GameWelfareFragment.newInstance(gameId, bean.gamename, bean.gameNameSuffix, true)
            fragments.add(welfareFragment!!)

            viewPagerAdapter = VpAdapter(getSupportFragmentManager(), fragments, tabTitlesWithoutComment)
        } else {
            // 生成详情页面（非预告）
            detailFragment = GameDetailFragment.newInstance(gameId)
            // Normal mode adds three fragments in the order detail, comment, welfare, matching
            // tabTitlesWithComment.
            fragments.add(detailFragment!!)

            // 评论列表页面（非预告）
            commentFragment = CommentListFragment.newInstance(gameId, bean.gamename, true)
            fragments.add(commentFragment!!)

            // 福利页面（非预告）
            welfareFragment = GameWelfareFragment.newInstance(gameId, bean.gamename, bean.gameNameSuffix, false)
            fragments.add(welfareFragment!!)

            viewPagerAdapter = VpAdapter(getSupportFragmentManager(), fragments, tabTitlesWithComment)
        }

        // vp设置
        findViewById<SViewPager>(R.id.viewpager).setOffscreenPageLimit(3)
        findViewById<SViewPager>(R.id.viewpager).setAdapter(viewPagerAdapter)
        findViewById<SViewPager>(R.id.viewpager).setCanScroll(true)
        // tab设置
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(findViewById<SViewPager>(R.id.viewpager))
        // The starting tab comes from the launch extra, and its style is applied right away
        // because no selection listener is attached yet.
        findViewById<SlidingTabLayout>(R.id.tablayout).currentTab = position
        updateTabStyles(position)
        // The loading view is dismissed before bindGameBean fills in the bottom views.
        findViewById<LoadStatusView>(R.id.loadview).showSuccess()

        SdkConstant.rebateInfoBean = bean.rebateParam
        this.bindGameBean(bean)
        // The page-view report value joins the game name and id with an underscore.
        AddMobClickUtill.reportEvent(MetricEventEnum.GAME_DETAIL_PAGE_VIEW_INFO_KEY,
                bean.gamename + "_" + bean.gameid)
        // The data-source report is sent only when metricFrom is not empty; its value gets the
        // suffix "浏览数", with metricValue in front when present.
        if (!TextUtils.isEmpty(metricFrom)) {
            AddMobClickUtill.reportEvent(MetricEventEnum.GAME_DATA_SOURCE_INFO,
                    MetricGameDetailParam().buildMetricKey(metricFrom)
                            .buildMetricValue(if (!TextUtils.isEmpty(metricValue)) metricValue + "浏览数" else "浏览数"))
        }
        // Called only after detailFragment exists, because the success callback dereferences it
        // with !!.
        loadGuessLike()


        // Selecting tab 0 posts GameDetailTopVideoEvent(false), and any other tab posts true. A
        // tab tap and the resulting page change can each post for the same switch.
        findViewById<SlidingTabLayout>(R.id.tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                updateTabStyles(position)
                if (position == 0) {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(false))
                } else {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(true))
                }
            }
        })
        // Swiping the pager goes through the same restyle and event post as a tab tap.
        findViewById<SViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
                if (position == 0) {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(false))
                } else {
                    EventBus.getDefault().post(GameDetailTopVideoEvent(true))
                }
            }
        })
    }

    /** 当前 tab 样式*/
    fun updateTabStyles(selectedIndex: Int) {
        // Loops over the title array of the current mode, so every visible tab view is restyled.
        if (isEnterTrailer) {
            for (i in tabTitlesWithoutComment.indices) {
                styleTab(i, selectedIndex)
            }
        } else {
            for (i in tabTitlesWithComment.indices) {
                styleTab(i, selectedIndex)
            }
        }
    }

    /**  根据 tab 选中与否设置 tab 样式*/
    private fun styleTab(tabIndex: Int, selectedIndex: Int) {
        // Both states use bold text: the selected tab is 18dp in color_1c1c1c, the others are 16dp
        // in color_444444.
        val tabTextView: TextView = findViewById<SlidingTabLayout>(R.id.tablayout).getTitleView(tabIndex)
        if (selectedIndex == tabIndex) {
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            tabTextView.setTextColor(mContext.resources.getColor(R.color.color_1c1c1c))
        } else {
            tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tabTextView.setTextColor(mContext.resources.getColor(R.color.color_444444))
        }
    }

    /**
     * Fetches the recommendation list for this game and hands it to the detail fragment; there is
     * no failure handler, so a failed request changes nothing.
     */
    fun loadGuessLike() {
        var params = AppApi.getHttpParams("game/guesslike")
        params.put("gameid", gameId)
        NetRequest.request(this)
                .setParams(params)
                .post(AppApi.getUrl("game/guesslike"), object : HttpJsonCallBackDialog<GameBeanList>() {

                    override fun onDataSuccess(data: GameBeanList) {
                        detailFragment!!.setGuessLike(data)
                    }
                })
    }

    /**
     * 点击收藏按钮
     */
    fun toggleFavorite(isFavorited: Boolean, toast: Boolean) {
        // isFavorited is the current state: true sends operation "2" and false sends "1", always
        // with type 2. iconRes is the icon for the state after success.
        var bean = AccountOperationFavorRequestBean()
        bean.setId(gameId)
        bean.setOperation(if (isFavorited) "2" else "1")
        bean.setType(2)
        val iconRes = if (isFavorited) R.mipmap.game_detail_favorite_default else R.mipmap.game_detail_favorite
        // The request bean is serialized to JSON with Gson, and the authkey it yields is given to
        // the decoding callback.
        var httpParamsBuild: HttpParamsBuild = HttpParamsBuild(GsonUtil.getGson().toJson(bean))
        var callback: HttpCallbackDecode<ResultBean> =
                object : HttpCallbackDecode<ResultBean>(mContext, httpParamsBuild.getAuthkey()) {
                    override fun onDataSuccess(data: ResultBean) {}

                    // Only code "200" updates the icon and flips isFavorite; any other code just
                    // shows the failure message when toast is true.
                    override fun onDataSuccess(data: ResultBean, code: String, msg: String) {
                        if ("200" == code) {
                            val drawable = mContext.resources.getDrawable(iconRes)
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            findViewById<ImageView>(R.id.iv_favorite).background = drawable
                            isFavorite = !isFavorite
                            if (toast) {
                                if (isFavorited) {
                                    T.show(mContext, "取消收藏成功")
                                } else {
                                    T.show(mContext, "收藏成功")
                                }
                            }
                        } else {
                            if (toast) {
                                if (isFavorited) {
                                    T.show(mContext, "取消收藏失败")
                                } else {
                                    T.show(mContext, "收藏失败")
                                }
                            }
                        }
                    }

                    // Transport or decode failures change no state and show a message only when
                    // toast is true.
                    override fun onFailure(code: String, errorMsg: String) {
                        L.b(TAG, "$code $errorMsg")
                        if (toast) {
                            if (isFavorited) {
                                T.show(mContext, "取消收藏失败")
                            } else {
                                T.show(mContext, "收藏失败")
                            }
                        }
                    }

                }
        // The callback's own message and loading dialog are turned off, so this method is the only
        // source of user feedback.
        callback.setShowTs(false)
        callback.setLoadingCancel(false)
        callback.setShowLoading(false)
        RxVolley.post(AppApi.getUrl("deal/account/operation_collect"), httpParamsBuild.getHttpParams(), callback)
    }

    /**
     * activity跳转
     *
     * @param context
     * @param gameDetailParam
     */
    companion object {
        @JvmStatic
        fun start(context: Context, gameDetailParam: MetricGameDetailParam) {
            val intent = Intent(context, GameDetailActivity::class.java)
            intent.putExtra("gameId", gameDetailParam.gameId)
            intent.putExtra("videoUrl", gameDetailParam.videoUrl)
            intent.putExtra("flag", gameDetailParam.flag)
            intent.putExtra("position", gameDetailParam.position)
            intent.putExtra("isEnterTrailer", gameDetailParam.isEnterTrailer())
            intent.putExtra("issueTime", gameDetailParam.issueTime)
            intent.putExtra("metricFrom", gameDetailParam.metricKey)
            intent.putExtra("metricValue", gameDetailParam.metricValue)
            context.startActivity(intent)
        }
    }

    /**
     * Records whether the video was playing and its position in SdkConstant, then pauses it. This
     * needs both detailFragment and its video view to exist.
     */
    override fun onPause() {
        super.onPause()
        SdkConstant.mIsTopVideo = false
        SdkConstant.mIsMainVideo = !TextUtils.isEmpty(videoUrl)
        if (null != detailFragment && null != detailFragment!!.getVideoView()) {
            if (!TextUtils.isEmpty(videoUrl)) {
                SdkConstant.isVideoPlaying = detailFragment!!.getVideoView()!!.isPlaying()
                detailFragment!!.getVideoView()!!.pause()
                SdkConstant.mVideoCurPlayPosition = detailFragment!!.getVideoView()!!.getCurrentPosition()
            } else {
                SdkConstant.isVideoPlaying = detailFragment!!.getVideoView()!!.isPlaying()
                detailFragment!!.getVideoView()!!.pause()
                SdkConstant.mVideoCurPlayPosition = detailFragment!!.getVideoView()!!.getCurrentPosition()
            }
            // Only after a back action is the progress saved under the video's current URL and the
            // player released; the flag is cleared so a later pause only pauses.
            if (backPressed) {
                L.b(TAG, "视频执行了释放资源操作")
                VideoViewManager.getConfig().mProgressManager.saveProgress(detailFragment!!.getVideoView()!!.curUrl, detailFragment!!.getVideoView()!!.getCurrentPosition())
                detailFragment!!.getVideoView()!!.release()
                backPressed = false
            }
        }

    }

    /**
     * 切换预约状态
     */
    private fun toggleReservation() {
        // Needs a loaded gameBean and a gameId made of digits, since Integer.valueOf throws
        // otherwise. isReserved is passed before it is flipped below, so the bean carries the old
        // state.
        val bean = NewGameTrailerDataBean(Integer.valueOf(gameId), gameBean!!.gamename, gameBean!!.gameNameSuffix, gameBean!!.icon, issueTime,
                ArrayList(), gameBean!!.size, gameBean!!.prebookCount, 0, NewGameVideoBean(gameBean!!.videoUrl, gameBean!!.videoCoverImage), isReserved, gameBean!!.chargeDiscount
        )
        // Posted only when NewGameTrailerAdapterV2.b and c are both non-null; they are passed
        // through unchanged.
        if (NewGameTrailerAdapterV2.b != null && NewGameTrailerAdapterV2.c != null) {
            //展开布局的预约
            EventBus.getDefault().post(GameRemindEvent(bean, NewGameTrailerAdapterV2.b, NewGameTrailerAdapterV2.c, true))
        }
        //折叠布局的预约
        if (NewGameTrailerProvider.g.a() != null && NewGameTrailerProvider.g.b() != null) {
            // Posted only when NewGameTrailerProvider.g returns non-null values from both a() and
            // b().
            EventBus.getDefault().post(TrailerGameRemindEvent(bean, NewGameTrailerProvider.g.a(), NewGameTrailerProvider.g.b()))
        }
        // The flipped value decides the action. With calendar permission the action runs at once;
        // without it, a dialog asks first, and confirming requests the permission and repeats the
        // same action after a full grant.
        isReserved = !isReserved
        if (isReserved) {
            if (BaseAppUtil.hasCalendarPermission(mContext)) {
                reserveCalendarEvent()
            } else {
                PermissionApplyDialogUtil().show(this, 8, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun confirm() {
                        requestCalendarPermission(calendarPermissions, true)
                    }

                    // Cancelling the dialog performs no calendar action, even though isReserved
                    // has already been flipped.
                    override fun cancel() {
                    }

                })
            }
        } else {
            if (BaseAppUtil.hasCalendarPermission(mContext)) {
                cancelCalendarReservation()
            } else {
                PermissionApplyDialogUtil().show(this, 8, object : PermissionApplyDialogUtil.OnButtonListener {
                    override fun confirm() {
                        requestCalendarPermission(calendarPermissions, false)
                    }

                    override fun cancel() {
                    }

                })
            }

        }
    }


    /**
     * 预约 上报服务器
     * @param typeId 1预约  0取消预约
     */
    private fun requestPrebook(typeId: Int) {
        // typeId is 1 for a reservation and 0 for a cancellation; the success handler is empty and
        // no failure handler is overridden.
        val params = AppApi.getHttpParams("game/gamePrebook")
        params.put("gameId", gameId)
        params.put("typeId", typeId)
        RxVolleyUtil.post(AppApi.getUrl("game/gamePrebook"), params, object : HttpJsonCallBackDialog<Any>() {
            override fun onDataSuccess(data: Any) {

            }

        })
    }

    /** 请求日历权限*/
    private fun requestCalendarPermission(requested: Array<String>, reserve: Boolean) {
        // Asks for both calendar permissions together; the reserve flag is carried through to
        // decide which calendar action runs after the grant.
        XXPermissions.with(this)
                .permission(requested)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // Nothing happens unless every requested permission is granted; a partial
                        // grant is only ignored. reserve picks reserving (true) or cancelling (false).
                        if (all) {
                            AddMobClickUtill.reportPermission("日历权限", true)
                            if (reserve) {
                                reserveCalendarEvent()
                            } else {
                                cancelCalendarReservation()
                            }
                        }
                    }

                    // A denial only reports the result; no calendar action runs and the button is
                    // not reset.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        AddMobClickUtill.reportPermission("日历权限", false)
                    }
                })
    }
}
